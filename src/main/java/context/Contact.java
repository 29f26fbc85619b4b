/*
 * Groups a synced contact row with its coding rows and its wage rates. All three start null until
 * set.
 */
package context;

import app.database.gen.Measurement;
import app.database.gen.Property;
import java.util.List;

/**
 * One contact from a sync: the contact row, its accounting codes and its wage rates.
 */
public class Contact {

    private Property model;
    private List<Measurement> codingModels;
    /**
     * This is a raw List, so its element type is not checked here and callers must cast the items.
     */
    private List wageRateModels;

    public Property getModel() {
        return model;
    }

    public void setModel(Property model) {
        this.model = model;
    }

    public List<Measurement> getCodingModels() {
        return codingModels;
    }

    public void setCodingModels(List<Measurement> codingModels) {
        this.codingModels = codingModels;
    }

    public List getWageRateModels() {
        return wageRateModels;
    }

    public void setWageRateModels(List wageRateModels) {
        this.wageRateModels = wageRateModels;
    }
}
