/*
 * Declares an empty subclass of BaseRepository that inherits everything and adds no members.
 */
package ai.solvovex.app.akeeta.scene.timer.data;

import ai.solvovex.app.akeeta.data.BaseRepository;

public class CarrierTimerRepository extends BaseRepository {
}
