/*
 * Pairs one house with the total number of houses, so a single object can carry both values. The
 * static build method sets both fields in one call; the setters allow changing them later.
 */
package ai.solvovex.app.akeeta.main.ui.home.data;

public class CarrierHomeHouseDetailModel {
    private CarrierHomeHouseModel homeHouseModel;
    private int allHouseCount;

    /**
     * Stores the given house reference as is, and a null house is accepted.
     */
    public static CarrierHomeHouseDetailModel build(CarrierHomeHouseModel houseModel, int allHouseCount) {
        CarrierHomeHouseDetailModel model = new CarrierHomeHouseDetailModel();
        model.homeHouseModel = houseModel;
        model.allHouseCount = allHouseCount;
        return model;
    }

    public CarrierHomeHouseModel getHomeHouseModel() {
        return homeHouseModel;
    }

    public void setHomeHouseModel(CarrierHomeHouseModel homeHouseModel) {
        this.homeHouseModel = homeHouseModel;
    }

    public int getAllHouseCount() {
        return allHouseCount;
    }

    public void setAllHouseCount(int allHouseCount) {
        this.allHouseCount = allHouseCount;
    }
}
