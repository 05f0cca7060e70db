package com.weldera.app.weldera.Models;

/**
 * A drawer entry: its title and the drawable resource of its icon.
 */
public class NavItems {

    private String name;
    private int image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
