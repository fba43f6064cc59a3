package app.core.config;

import app.core.ObjectList;
import app.core.StringUtils;
import app.core.log.Log;

import com.badlogic.gdx.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;

public class ConfigReader {

	private String text = null;
	      
	public ConfigReader(InputStream stream, boolean closeStream) throws IOException {
		if(stream != null) {
			// Bytes are decoded with the platform default charset.
			this.text = new String(StreamUtils.copyStreamToByteArray(stream));
			boolean loaded = true;
			if(this.text != null) {
				try {
					int length = this.text.length();
					byte[] bytes = this.text.getBytes();
					boolean inComment = false;

					// blank out tabs, line breaks and /* */ comments
					for(int i = 0; i < length; ++i) {
						// Tab, line feed and carriage return bytes are replaced by spaces, so
						// entries may span lines.
						if(bytes[i] == 9 || bytes[i] == 10 || bytes[i] == 13) {
							bytes[i] = 32;
						} else if(bytes[i] == 42) {
							if(bytes[i - 1] == 47) {
								bytes[i - 1] = 32;
								bytes[i] = 32;
								inComment = true;
							} else if(i + 1 < length && bytes[i + 1] == 47 && bytes[i] == 42) {
								bytes[i + 1] = 32;
								bytes[i] = 32;
								inComment = false;
							}
						} else if(inComment) {
							bytes[i] = 32;
						}
					}

					this.text = new String(bytes);
					this.text = this.text.trim();
				} catch (Exception e) {
					Log.writeException(e);
					loaded = false;
				}
			} else {
				loaded = false;
			}

			// A null text is what makes isLoaded report false.
			if(!loaded) {
				this.text = null;
			}
		}

		// When closeStream is false, the stream stays open and the caller remains responsible for
		// it.
		if(stream != null && closeStream) {
			StreamUtils.closeQuietly(stream);
		}
	}

	public boolean isLoaded() {
		return this.text != null;
	}

	/**
	 * Returns null when the key is missing. Array values have repeated spaces collapsed and are
	 * then split on single spaces.
	 */
	public ObjectList getValues(String key) {
		ObjectList values = null;
		String source = this.text;

		try {
			ObjectList found = new ObjectList();
			int[] isArray = new int[1];
			String value = this.findValue(source, key, isArray);
			if(value != null) {
				if(isArray[0] != 0) {
					// This gives null when the value has no double space, which is why the code
					// falls back to the raw value.
					StringBuffer collapsed = StringUtils.replaceAll(value, "  ", " ");
					StringBuffer result;
					if(collapsed != null) {
						// collapse repeated spaces until none remain
						for(result = collapsed; (collapsed = StringUtils.replaceAll(collapsed.toString(), "  ", " ")) != null; result = collapsed) {
						}
					} else {
						result = new StringBuffer(value);
					}

					// The split yields "1", "2" and "3" for the collapsed example, with quoted
					// spans kept whole.
					ObjectList parts = StringUtils.split(result.toString(), " ");
					int count = parts.size();

					for(int index = 0; index < count; ++index) {
						String part = (String)parts.get(index);
						found.add(StringUtils.unquote(part));
					}
				} else {
					found.add(StringUtils.unquote(value));
				}

				values = found;
			}
		} catch (Exception e) {
			Log.writeException(e);
		}

		return values;
	}

	/**
	 * Locates an entry for key and returns its raw value text. It writes 1 into isArray[0] when
	 * the entry carries the "[array]" marker.
	 */
	private String findValue(String source, String key, int[] isArray) {
		String searchKey = key;

		try {
			// Adding a trailing space stops "speed" from matching "speedmax".
			if(!key.endsWith(" ") && !key.endsWith("=")) {
				searchKey = key + " ";
			}

			int keyLength = searchKey.length();
			int position = 0;
			int sourceLength = source.length();

			while((position = source.indexOf(searchKey, position)) != -1) {
				// A match counts only at the start of the text or right after a space.
				if(position > 0 && source.charAt(position - 1) != 32) {
					++position;
				} else {
					// If the text ends too soon after the key, the search gives up with no match.
					if(position + keyLength + 1 >= sourceLength) {
						position = -1;
						break;
					}

					// The character two places past the search key must be a space or '=' (61). In
					// "speed = 5;", the key "speed " is at 0, and position 7 is a space.
					if(source.charAt(position + keyLength + 1) == 32 || source.charAt(position + keyLength + 1) == 61) {
						break;
					}
					++position;
				}
			}

			String entry;
			if(position != -1) {
				// The entry ends at the first ';' after the key, so a value cannot contain a
				// semicolon.
				int end = source.indexOf(";", position);
				if(end != -1) {
					entry = source.substring(position, end + 1);
				} else {
					entry = null;
				}
			} else {
				entry = null;
			}

			// isArray is reset before any return, so a stale flag never survives a failed lookup.
			isArray[0] = 0;
			if(entry == null) {
				return null;
			} else {
				// The "[array]" marker takes precedence over '='. Adding 7 moves past the marker,
				// and the +1 below skips one more character.
				int valueStart = entry.indexOf("[array]");
				if(valueStart == -1) {
					valueStart = entry.indexOf("=");
					if(valueStart == -1) {
						return null;
					}
				} else {
					isArray[0] = 1;
					valueStart += 7;
				}

				// The trailing ';' is dropped and the rest is trimmed. For "speed = 5;", '=' is at
				// 6, substring(7, 9) is " 5", and the result is "5".
				return entry.substring(valueStart + 1, entry.length() - 1).trim();
			}
		} catch (Exception e) {
			Log.writeException(e);
			return null;
		}
	}
}
