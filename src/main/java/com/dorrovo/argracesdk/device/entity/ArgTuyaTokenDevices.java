package com.dorrovo.argracesdk.device.entity;

import java.util.List;

/**
 * The devices that have joined with one pairing token so far.
 */
public class ArgTuyaTokenDevices {
    /**
     * Returned as parsed, so it is null if the reply has no such key.
     */
    private List<ArgTuyaDevice> successDevices;

    /**
     * A device that joined with the token.
     */
    public static class ArgTuyaDevice {
        private String id;
        private String name;
        /**
         * This reply names the product productId, unlike the productKey used by other device
         * entities.
         */
        private String productId;
        private String picUrl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getProductId() {
            return productId;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }

    public List<ArgTuyaDevice> getSuccessDevices() {
        return successDevices;
    }
}
