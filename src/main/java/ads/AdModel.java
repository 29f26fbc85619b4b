/*
 * A plain holder that is filled through setters and read through getters, with no checks on any
 * value.
 */
package ads;

/**
 * The cover ad shown on the sync screen: its image, size and optional button (name and link).
 */
public class AdModel {
    private String image;
    private int width;
    private int height;
    private String buttonName;
    private String buttonLink;

    public void setImage(String image) {
        this.image = image;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setButtonLink(String buttonLink) {
        this.buttonLink = buttonLink;
    }

    /**
     * Returns the value given to setImage.
     */
    public String getImageUrl() {
        return image;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getButtonName() {
        return buttonName;
    }

    /**
     * Returns the value given to setButtonLink; there is no separate ad address field.
     */
    public String getAdUrl() {
        return buttonLink;
    }
}
