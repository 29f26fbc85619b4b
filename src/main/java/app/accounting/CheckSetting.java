/*
 * Holds a single setting constant whose getValue() returns the boxed Long 1.
 */
package app.accounting;

public enum  CheckSetting {
    CHECK_AUTO_START(1L);

    private Long value;
    private CheckSetting(Long value){
        this.value = value;
    }
    public Long getValue(){
        return this.value;
    }

}
