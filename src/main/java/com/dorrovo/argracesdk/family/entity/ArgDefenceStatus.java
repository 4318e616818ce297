package com.dorrovo.argracesdk.family.entity;

/**
 * A house's defence state: how many devices it covers, whether it can be used and whether it is armed.
 */
public class ArgDefenceStatus {

    /**
     * 0 when the reply leaves it out.
     */
    private int count;

    /**
     * enable and state are separate.
     */
    private boolean enable;

    /**
     * state says whether the house is armed. A house can be enabled and still not armed.
     */
    private boolean state;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
