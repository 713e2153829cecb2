/*
 * Holds a bookmark position: a title plus the paragraph and character indexes where it starts;
 * toString prints all three values.
 */
package com.example.yuedu.Bean;

public class BookMarker {

    /**
     * 标题
     */
    public String Title;
    /**
     * 段
     */
    public int StartParagraphIndex;
    /**
     * 字
     */
    public int StartCharIndex;

    @Override
    public String toString() {
        return "BookMarker{" +
                "Title='" + Title + '\'' +
                ", StartParagraphIndex=" + StartParagraphIndex +
                ", StartCharIndex=" + StartCharIndex +
                '}';
    }
}
