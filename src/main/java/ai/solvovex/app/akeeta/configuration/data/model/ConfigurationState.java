/*
 * Holds the state of one configuration step, keyed by an index. Its factory methods build loading,
 * success or failure values, and the isLoading, isSuccess and isFailure checks read them back. A
 * device and an error message can be attached after creation. The error code stays SUPPORTED
 * unless the three-argument failure sets it, so a plain failure and a success both report
 * SUPPORTED.
 */
package ai.solvovex.app.akeeta.configuration.data.model;

import com.dorrovo.argracesdk.device.entity.ArgDevice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ConfigurationState {

  private ArgDevice mDevice;
  private int index;
  private int state;
  private String errorMessage;
  private int errorCode;

  /**
   * The constructor is private so that states come only from the factories. errorCode starts at
   * SUPPORTED (0) before index and state are stored.
   */
  private ConfigurationState(int index, int state) {
    this.errorCode=ConfigurationState.SUPPORTED;
    this.index = index;
    this.state = state;
  }

  /**
   * These are codes a caller can hand to the three-argument failure. Each of them differs from
   * SUPPORTED, so a non-zero getErrorCode marks a failure that has a reason.
   */
  public static final int ERROR_NOT_SUPPORT = 0x10;
  public static final int ERROR_NOT_SUPPORT_ZH = 0x20;
  public static final int ERROR_NOT_SUPPORT_US = 0x30;
  public static final int ERROR_NOT_SUPPORT_EU = 0x40;

  public static final int SUPPORTED=0x0;

  @Retention(RetentionPolicy.SOURCE)
  public @interface ErrorCode {
  }

  public int getIndex() {
    return index;
  }

  public int getState() {
    return state;
  }

  public ArgDevice getDevice() {
    return mDevice;
  }

  public void setDevice(ArgDevice device) {
    mDevice = device;
  }

  /**
   * State numbers are 1 for loading, 2 for success and 3 for failure, matching the literals 0b1,
   * 0b10 and 0b11 that the factories pass. Any other value makes all three checks false.
   */
  public boolean isFailure() {
    return state == 3;
  }

  public boolean isSuccess() {
    return state == 2;
  }

  public boolean isLoading() {
    return state == 1;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public static ConfigurationState loading(int index) {
    return new ConfigurationState(index, 0b1);
  }

  public static ConfigurationState success(int index) {
    return new ConfigurationState(index, 0b10);
  }

  public static ConfigurationState failure(int index) {
    return new ConfigurationState(index, 0b11);
  }
  /**
   * This builds the same state 3 as failure(index) and also stores the code and message. Passing
   * SUPPORTED as the code leaves it looking like a plain failure.
   */
  public static ConfigurationState failure(int index,int errorCode,String errorMessage) {
    ConfigurationState state = new ConfigurationState(index, 0b11);
    state.errorMessage=errorMessage;
    state.errorCode=errorCode;
    return state;
  }

}
