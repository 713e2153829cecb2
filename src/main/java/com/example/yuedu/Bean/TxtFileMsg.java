/*
 * Describes an opened text file: its names, code, path and size, plus the current and previous
 * reading positions. The previous indexes start at -1, while the current ones start at 0.
 */
package com.example.yuedu.Bean;

public class TxtFileMsg {
    public String FileName;
    public String HexName;
    public String FileCode;
    public String FilePath;
    public int CurrentCharIndex;
    public int CurrentParagraphIndex;
    /**
     * 前一次段落
     */
    public int PreParagraphIndex = -1;
    /**
     * 前一次字符
     */
    public int PreCharIndex = -1;

    /**
     * 文件大小
     */
    public long FileSize;
}
