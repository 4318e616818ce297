/*
 * Builds the background list once in init, tagging each entry with its index, its drawable and
 * whether it is the one passed in, and shows it as a 3-column grid. The adapter's callback returns
 * the picked index and closes the screen. The toolbar's back button closes without setting a
 * result, so the caller gets RESULT_CANCELED.
 */
package ai.solvovex.app.akeeta.scene.edit;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivitySceneBackgroundBinding;
import ai.solvovex.app.akeeta.scene.edit.adapter.CarrierSceneBackgroundAdapter;
import ai.solvovex.app.akeeta.scene.edit.entity.SceneBackGroundInfo;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the 18 scene backgrounds with the current one ("bgScenePicId", 0..17) checked. Picking
 * one returns its index under the same key.
 */
public class CarrierSceneBackgroundActivity extends BoneImmersiveMvvmActivity<BoneViewModel, ActivitySceneBackgroundBinding> {

    /**
     * Index i is background i, the same order SceneDataUtil.setSceneBg uses.
     */
    private static final int[] SCENE_BACKGROUNDS = {
            R.mipmap.bg_scene_1, R.mipmap.bg_scene_2, R.mipmap.bg_scene_3, R.mipmap.bg_scene_4,
            R.mipmap.bg_scene_5, R.mipmap.bg_scene_6, R.mipmap.bg_scene_7, R.mipmap.bg_scene_8,
            R.mipmap.bg_scene_9, R.mipmap.bg_scene_10, R.mipmap.bg_scene_11, R.mipmap.bg_scene_12,
            R.mipmap.bg_scene_13, R.mipmap.bg_scene_14, R.mipmap.bg_scene_15, R.mipmap.bg_scene_16,
            R.mipmap.bg_scene_17, R.mipmap.bg_scene_18};

    @Override
    protected int getContentViewId() {
        return R.layout.activity_scene_background;
    }

    @Override
    protected void init(Bundle bundle) {
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        // A missing extra gives 0, so the first background is checked. An index outside 0..17
        // matches no entry, so nothing is checked.
        int current = getIntent().getIntExtra("bgScenePicId", 0);
        List<SceneBackGroundInfo> list = new ArrayList<>();
        for (int i = 0; i < SCENE_BACKGROUNDS.length; i++) {
            // At most one entry is marked, the one whose index equals current.
            list.add(new SceneBackGroundInfo(i, SCENE_BACKGROUNDS[i], i == current));
        }
        // With 3 columns, the 18 backgrounds fill 6 rows.
        dataBinding.rvBackground.setLayoutManager(new GridLayoutManager(this, 3));
        dataBinding.rvBackground.setAdapter(new CarrierSceneBackgroundAdapter(this, list, picId -> {
            Intent intent = new Intent();
            // The result uses the same key as the input extra, so a caller can pass the value back
            // in unchanged next time.
            intent.putExtra("bgScenePicId", picId);
            setResult(RESULT_OK, intent);
            finish();
        }));
    }

    @Override
    protected void setupListener() {
        // Back only finishes, with no result, so the caller's current background stays as it was.
        setupToolbar(dataBinding.tbToolbar, false, v -> finish());
    }
}
