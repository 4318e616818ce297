package ai.solvovex.app.akeeta.scene;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.data.model.argex.ExArgHouseDetail;
import ai.solvovex.app.akeeta.widget.ExToolbar;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;

import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

/** Test support for driving the scene and timer screens: the toolbar's option view, laying out lists, waiting. */
public final class Screens {

    private Screens() {
    }

    /** The toolbar's option (save / add) view. */
    public static View option(ExToolbar toolbar) {
        try {
            Field field = ExToolbar.class.getDeclaredField("tvRightOption");
            field.setAccessible(true);
            View text = (View) field.get(toolbar);
            if (text != null && text.getParent() != null) {
                return text;
            }
            field = ExToolbar.class.getDeclaredField("ivRightIcon");
            field.setAccessible(true);
            return (View) field.get(toolbar);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lays a list out on a phone-sized screen so its rows exist. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Makes the house current and reloads its rooms and devices, as the home screen does after a device joins. */
    public static void useHouse(String houseId) {
        CarrierFamilyRepository.getInstance().setHouseId(houseId);
        CompletableFuture<Object> loaded = new CompletableFuture<>();
        CarrierFamilyRepository.getInstance().queryHouseDetail(houseId, false, new OnRepositoryListener<ExArgHouseDetail>() {
            @Override
            public void onSuccess(ExArgHouseDetail detail) {
                loaded.complete(detail);
            }

            @Override
            public void onFailure(int code, String message) {
                loaded.completeExceptionally(new AssertionError(code + " " + message));
            }
        });
        waitFor(loaded::isDone);
        loaded.join();
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertFalse("timed out", System.currentTimeMillis() > end);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
