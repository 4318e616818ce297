/*
 * View model paired with CarrierIntelligentFragment. It declares a scene-list LiveData and a
 * repository field, and its constructor only passes the application to BoneSubViewModel.
 */
package ai.solvovex.app.akeeta.main.ui.intelligent;

import ai.solvovex.app.akeeta.main.ui.intelligent.data.CarrierIntelligentRepository;
import ai.solvovex.app.akeetabone.mvvm.BoneSubViewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dorrovo.argracesdk.scene.entity.ArgSceneInfo;

import java.util.List;

public class CarrierIntelligentViewModel extends BoneSubViewModel {

    private MutableLiveData<List<ArgSceneInfo>> sceneInfos = new MutableLiveData<>();
    private CarrierIntelligentRepository intelligentRepository;


    public CarrierIntelligentViewModel(@NonNull Application application) {
        super(application);
    }
}
