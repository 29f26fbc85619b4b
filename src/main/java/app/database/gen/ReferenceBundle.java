/*
 * Plain data holder that DaoContainer registers with the HesabBanki DAO. It has four nullable Long
 * references, five String labels and one primitive flag. The full constructor assigns them in
 * declaration order, and the setters replace single values without checks.
 */
package app.database.gen;

public class ReferenceBundle {
    private Long firstRef;
    private Long secondRef;
    private Long thirdRef;
    private Long fourthRef;
    private String firstLabel;
    private String secondLabel;
    private String thirdLabel;
    private String fourthLabel;
    private String fifthLabel;

    /**
     * flagged is primitive, so a bundle made with the no-argument constructor reports false until
     * setFlagged is called.
     */
    private boolean flagged;

    /**
     * Nine of the ten arguments come in two runs of one type: four Longs, then five Strings. An
     * argument placed in the wrong slot within a run still compiles; for example, passing the
     * second label first stores it as firstLabel and shifts nothing else.
     */
    public ReferenceBundle(Long firstRef, Long secondRef, Long thirdRef, Long fourthRef, String firstLabel, String secondLabel, String thirdLabel, String fourthLabel, String fifthLabel, boolean flagged) {
        this.firstRef = firstRef;
        this.secondRef = secondRef;
        this.thirdRef = thirdRef;
        this.fourthRef = fourthRef;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.flagged = flagged;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public String getFirstLabel() {
        return firstLabel;
    }

    public Long getFourthRef() {
        return fourthRef;
    }

    public String getThirdLabel() {
        return thirdLabel;
    }

    public Long getSecondRef() {
        return secondRef;
    }

    public Long getFirstRef() {
        return firstRef;
    }

    public String getFourthLabel() {
        return fourthLabel;
    }

    public String getSecondLabel() {
        return secondLabel;
    }

    public String getFifthLabel() {
        return fifthLabel;
    }

    public Long getThirdRef() {
        return thirdRef;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setFirstLabel(String firstLabel) {
        this.firstLabel = firstLabel;
    }

    public void setFourthRef(Long fourthRef) {
        this.fourthRef = fourthRef;
    }

    public void setThirdLabel(String thirdLabel) {
        this.thirdLabel = thirdLabel;
    }

    public void setSecondRef(Long secondRef) {
        this.secondRef = secondRef;
    }

    public void setFirstRef(Long firstRef) {
        this.firstRef = firstRef;
    }

    public void setFourthLabel(String fourthLabel) {
        this.fourthLabel = fourthLabel;
    }

    public void setSecondLabel(String secondLabel) {
        this.secondLabel = secondLabel;
    }

    public void setFifthLabel(String fifthLabel) {
        this.fifthLabel = fifthLabel;
    }

    public void setThirdRef(Long thirdRef) {
        this.thirdRef = thirdRef;
    }

    /**
     * Leaves all references and labels null, and flagged false.
     */
    public ReferenceBundle() {
    }
}
