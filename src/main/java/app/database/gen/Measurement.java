/*
 * Holds one measurement row for a product id: a text label plus three int values for quantity,
 * weight and height, stored as given without checks.
 */
package app.database.gen;

public class Measurement {

    private Long id;
    private int quantity;
    private Long productId;
    private int weight;
    private int height;
    private String label;

    /**
     * Argument order matters because the three ints are split by productId: new Measurement(1L, 5,
     * 9L, 20, 30, "a") sets quantity 5, product id 9, weight 20 and height 30.
     */
    public Measurement(Long id, int quantity, Long productId, int weight, int height, String label) {
        this.id = id;
        this.quantity = quantity;
        this.productId = productId;
        this.weight = weight;
        this.height = height;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getHeight() {
        return height;
    }

    public Long getProductId() {
        return productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public Long getId() {
        return id;
    }

    public int getWeight() {
        return weight;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public Measurement() {
    }

}
