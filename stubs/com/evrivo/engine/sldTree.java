// Stand-in for the native dictionary engine's style of one styled part of an entry.
package com.evrivo.engine;

public class sldTree {
    /** 0 text, 2 phonetic, 3 metadata. */
    protected int language;
    protected int color;
    protected boolean bold, italic, underline;
    /** 0 normal, 1 big, 2 small. */
    protected int fontSize;
    /** 0 normal, 1 sub, 2 super. */
    protected int level;
    /** 0 no link, other values a link to another headword. */
    protected int linkType;

    public sldTree() {
    }

    public sldTree(int language, int color, boolean bold, boolean italic, boolean underline, int fontSize, int level,
            int linkType) {
        this.language = language;
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.fontSize = fontSize;
        this.level = level;
        this.linkType = linkType;
    }

    public int getLanguage() { return language; }
    public int getColor() { return color; }
    public boolean isBold() { return bold; }
    public boolean isItalic() { return italic; }
    public boolean isUnderline() { return underline; }
    public int getFontSize() { return fontSize; }
    public int getLevel() { return level; }
    public int getLinkType() { return linkType; }
}
