/*
 * Records where reading of a file stopped: the hash name, id, file name and path, plus paragraph
 * and character indexes.
 */
package com.example.yuedu.Bean;

public class FileReadRecordBean {
    /**
     * 文件 hash 码
     */
    public String fileHashName;
    /**
     * id
     */
    public int id;
    /**
     * 文件名称
     */
    public String fileName;
    /**
     * 文件路径
     */
    public String filePath;
    /**
     * 段落索引
     */
    public int paragraphIndex;
    /**
     * 字符索引
     */
    public int chartIndex;

    /**
     * Puts quotes around the two int indexes as well, so the output reads paragraphIndex='3' even
     * though the fields are numbers.
     */
    @Override
    public String toString() {
        return "FileReadRecordBean{" +
                "fileHashName='" + fileHashName + '\'' +
                ", id=" + id +
                ", fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", paragraphIndex='" + paragraphIndex + '\'' +
                ", chartIndex='" + chartIndex + '\'' +
                '}';
    }
}
