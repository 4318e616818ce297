package ai.solvovex.app.akeeta.data;

import ai.solvovex.app.akeeta.data.model.Arg_VirtualDevice;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<Arg_VirtualDevice> for Gson through its generic superclass; the field holds the
 * repository that created it.
 */
class CarrierVirtualRepository$1 extends TypeToken<List<Arg_VirtualDevice>> {
    final CarrierVirtualRepository repository;
    CarrierVirtualRepository$1(CarrierVirtualRepository repository) {
        super();
        this.repository = repository;
    }
}
