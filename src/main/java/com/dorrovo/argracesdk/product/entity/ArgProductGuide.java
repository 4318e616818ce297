package com.dorrovo.argracesdk.product.entity;

import java.util.List;

/**
 * Pairing guide of a product template for one pairing mode (type).
 */
public class ArgProductGuide {
    private String type;
    private String guidePic;
    private String guideText;
    /**
     * Null until set, like every field here; there are no setters.
     */
    private List<ArgProductHelp> helpData;

    /**
     * One help step of a guide.
     */
    public static class ArgProductHelp {
        private String stepPic;
        private String stepText;

        public String getStepPic() {
            return stepPic;
        }

        public String getStepText() {
            return stepText;
        }
    }

    public String getType() {
        return type;
    }

    public String getGuidePic() {
        return guidePic;
    }

    public String getGuideText() {
        return guideText;
    }

    public List<ArgProductHelp> getHelpData() {
        return helpData;
    }
}
