package context;

/**
 * An accounting software the project can be linked to, as the server lists it.
 */
public class NarmafzarHesabdariEntity {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
