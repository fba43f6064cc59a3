package ext.lang.text.builder;

public class Lines {
	public static StringBuilder builder(String text) {
		return new StringBuilder(text);
	}
}
