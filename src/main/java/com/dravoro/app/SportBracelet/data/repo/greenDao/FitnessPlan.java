/*
 * Carries one FITNESS_PLAN row as nullable boxed fields with plain accessors, which FitnessPlanDao
 * fills and reads.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

/**
 * Entity mapped to table FITNESS_PLAN.
 */
public class FitnessPlan {

    /**
     * Stays null until FitnessPlanDao inserts the row and stores the SQLite row id here.
     */
    private Long id;
    /**
     * The weights and fitnessMethod live in INTEGER columns; null is stored as SQL NULL, not 0.
     */
    private Integer initialWeight;
    private Integer targetWeight;
    private Integer fitnessMethod;
    /**
     * Both dates are saved as millisecond longs; a value with getTime() 2000 comes back as new
     * Date(2000).
     */
    private java.util.Date completionDate;
    private java.util.Date lastsynctime;

    public FitnessPlan() {
    }

    /**
     * The parameter order matches the column order in which FitnessPlanDao.readEntity passes
     * cursor values.
     */
    public FitnessPlan(Long id, Integer initialWeight, Integer targetWeight, Integer fitnessMethod, java.util.Date completionDate, java.util.Date lastsynctime) {
        this.id = id;
        this.initialWeight = initialWeight;
        this.targetWeight = targetWeight;
        this.fitnessMethod = fitnessMethod;
        this.completionDate = completionDate;
        this.lastsynctime = lastsynctime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getInitialWeight() {
        return initialWeight;
    }

    public void setInitialWeight(Integer initialWeight) {
        this.initialWeight = initialWeight;
    }

    public Integer getTargetWeight() {
        return targetWeight;
    }

    public void setTargetWeight(Integer targetWeight) {
        this.targetWeight = targetWeight;
    }

    public Integer getFitnessMethod() {
        return fitnessMethod;
    }

    public void setFitnessMethod(Integer fitnessMethod) {
        this.fitnessMethod = fitnessMethod;
    }

    public java.util.Date getCompletionDate() {
        return completionDate;
    }

    public void setCompletionDate(java.util.Date completionDate) {
        this.completionDate = completionDate;
    }

    public java.util.Date getLastsynctime() {
        return lastsynctime;
    }

    public void setLastsynctime(java.util.Date lastsynctime) {
        this.lastsynctime = lastsynctime;
    }

}
