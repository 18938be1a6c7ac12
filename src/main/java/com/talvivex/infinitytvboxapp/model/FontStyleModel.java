package com.talvivex.infinitytvboxapp.model;

/**
 * A subtitle font: the name shown and the asset font file name.
 */
public class FontStyleModel {
    private String fontName = "";
    private String fontStyle = "";

    public FontStyleModel(String fontName, String fontStyle) {
        this.fontName = fontName;
        this.fontStyle = fontStyle;
    }

    public String getFontName() {
        return fontName;
    }

    public String getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }
}
