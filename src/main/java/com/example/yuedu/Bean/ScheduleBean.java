/*
 * Holds a size and a paragraph and character position, all as strings. FileReadRecordBean stores
 * the same two indexes as ints, so moving values between them needs parsing. toString quotes each
 * value and prints null for any unset field.
 */
package com.example.yuedu.Bean;

public class ScheduleBean {
    String scheduleSize;
    String paragraphIndex;
    String chartIndex;


    public String getParagraphIndex() {
        return paragraphIndex;
    }

    public void setParagraphIndex(String paragraphIndex) {
        this.paragraphIndex = paragraphIndex;
    }

    public String getChartIndex() {
        return chartIndex;
    }

    public void setChartIndex(String chartIndex) {
        this.chartIndex = chartIndex;
    }

    public String getScheduleSize() {
        return scheduleSize;
    }

    public void setScheduleSize(String scheduleSize) {
        this.scheduleSize = scheduleSize;
    }

    @Override
    public String toString() {
        return "ScheduleBean{" +
                "scheduleSize='" + scheduleSize + '\'' +
                ", paragraphIndex='" + paragraphIndex + '\'' +
                ", chartIndex='" + chartIndex + '\'' +
                '}';
    }
}
