/*
 * Holds an RGBA colour as four floats kept in the 0 to 1 range. The float setters clamp each
 * component, and the int constructor scales 0 to 255 channel values down.
 */
package app.core;

public final class Color2 {

	/**
	 * Components are stored in red, green, blue, alpha order.
	 */
	public final float[] rgba = new float[4];
	public static Color2 WHITE = new Color2(1f,1f,1f,1f);
	public static Color2 RED,GREEN,YELLOW;

	static {
		RED = new Color2(1f,0f,0f,1f);
		GREEN = new Color2(0f,1f,0f,1f);
		YELLOW = new Color2(1f,1f,0f,1f);
	}
	
	/**
	 * Copies all four components from other without clamping.
	 */
	public void set(Color2 other) {
	      this.rgba[0] = other.rgba[0];
	      this.rgba[1] = other.rgba[1];
	      this.rgba[2] = other.rgba[2];
	      this.rgba[3] = other.rgba[3];
	}
	
	public Color2() {
	      this.set(1.0F, 1.0F, 1.0F, 1.0F);
	}
	
	public Color2(float r, float g, float b, float a) {
		this.set(r, g, b, a);
	}

    /**
     * Each channel is divided by 255 through toUnitFloat, so 255 gives 1.0 and 0 gives 0.0.
     */
    public Color2(int r, int g, int b, int a) {
    	this.rgba[0] = toUnitFloat((char)r);
    	this.rgba[1] = toUnitFloat((char)g);
    	this.rgba[2] = toUnitFloat((char)b);
    	this.rgba[3] = toUnitFloat((char)a);
    }


	/**
	 * Values outside the range are pinned to the nearest end, so -0.5 gives 0 and 1.2 gives 1.
	 */
	public static float clamp01(float value) {
      return value < 0.0F?0.0F:(value > 1.0F?1.0F:value);
    }

	  public void set(float r, float g, float b, float a) {
	      this.rgba[0] = clamp01(r);
	      this.rgba[1] = clamp01(g);
	      this.rgba[2] = clamp01(b);
	      this.rgba[3] = clamp01(a);
	   }

    /**
     * For example, 128 gives 128 / 255, about 0.502.
     */
    public static float toUnitFloat(char value) {
        if (value < 0) {
        	value = 0;
        } else if (value > 255) {
        	value = 255;
        }
        return (float)value / 255.f; 
    }

}
