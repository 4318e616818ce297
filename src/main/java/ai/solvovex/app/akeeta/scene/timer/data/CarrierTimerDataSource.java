/*
 * Declares an empty subclass of BaseDataSource that inherits everything and adds no members.
 */
package ai.solvovex.app.akeeta.scene.timer.data;

import ai.solvovex.app.akeeta.data.BaseDataSource;

public class CarrierTimerDataSource extends BaseDataSource {
}
