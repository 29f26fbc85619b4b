package context;

/**
 * A unit of measure for construction components, as the units list returns it.
 */
public class UnitAjzaSakhtEntity {
    private Long id;
    private String name;
    private String symbol;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
