package context;

import app.database.gen.Measurement;
import app.database.gen.Memo;
import java.util.List;

/**
 * One tool from a sync: the tool row and its accounting codes.
 */
public class AmvalPair {

    private Memo model;
    private List<Measurement> codingModels;

    public Memo getModel() {
        return model;
    }

    public void setModel(Memo model) {
        this.model = model;
    }

    public List<Measurement> getCodingModels() {
        return codingModels;
    }

    public void setCodingModels(List<Measurement> codingModels) {
        this.codingModels = codingModels;
    }
}
