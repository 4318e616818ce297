package ai.solvovex.app.akeeta.message.data.model;

/**
 * One row of a message timeline: its time and text, and whether it opens (first) or closes (last)
 * the day's section, which decides where the timeline line is drawn.
 */
public class CarrierMessageDetail {
    private String time;
    private String content;
    private boolean first;
    private boolean last;

    /**
     * first and last start false until set. A row that is alone in its section can have both set.
     */
    public CarrierMessageDetail(String time, String content) {
        this.time = time;
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
