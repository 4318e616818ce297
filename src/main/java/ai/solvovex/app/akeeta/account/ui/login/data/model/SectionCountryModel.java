/*
 * List row for the country picker: either a section header carrying a title or an item wrapping
 * one CountryModel.
 */
package ai.solvovex.app.akeeta.account.ui.login.data.model;

import ai.solvovex.app.akeeta.data.model.AkeetaSectionEntity;

public class SectionCountryModel extends AkeetaSectionEntity<CountryModel> {

    public SectionCountryModel(boolean isHeader, String title) {
        super(isHeader, title);
    }

    public SectionCountryModel(CountryModel model) {
        super(model);
    }

}
