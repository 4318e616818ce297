/*
 * Gives each bindable property name a fixed integer id. The ids run in steps of one from 0, in
 * alphabetical order of the names, with _all first, so adding a name in the middle shifts every
 * later id; code should use these constants, never the raw numbers.
 */
package ai.solvovex.app.akeetabone;

public class BR {
  public static final int _all = 0;

  public static final int btnText = 1;

  public static final int buttonText = 2;

  public static final int canSelectRoom = 3;

  public static final int dataIsEmpty = 4;

  public static final int detail = 5;

  public static final int hasPermission = 6;

  public static final int hint = 7;

  public static final int homeName = 8;

  public static final int houseCount = 9;

  public static final int isCodeLogin = 10;

  public static final int isWeatherLoading = 11;

  public static final int isWeatherSuccess = 12;

  public static final int loading = 13;

  public static final int nextBtnEnable = 14;

  public static final int nextButtonEnable = 15;

  public static final int nickname = 16;

  public static final int onClickListener = 17;

  public static final int password = 18;

  public static final int success = 19;

  public static final int title = 20;

  public static final int userInfo = 21;

  public static final int userName = 22;

  public static final int weather = 23;

  public static final int wifiName = 24;

  public static final int wifiPassword = 25;
}
