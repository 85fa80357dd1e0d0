/*
 * Holds the weight plan, with a factory method that gives an empty plan. Whether a plan is active
 * is derived from completionDate alone.
 */
package com.dravoro.app.SportBracelet.data.model;

import com.dravoro.app.SportBracelet.SBApplication;
import java.util.Date;

/**
 * The weight plan: weights in grams, the method (intensity 0-2) and the date it should be
 * reached.
 */
public class FitnessPlan2 {

    private Long id;
    /**
     * Grams, so 70 kg is stored as 70,000. The same unit applies to targetWeight.
     */
    private Integer initialWeight;
    private Integer targetWeight;
    /**
     * Expected to be 0 to 2. The setter does not check the range.
     */
    private Integer fitnessMethod;
    private Date completionDate;
    /** Set on every edit; the sync compares it with the server's ModifyDate. */
    private Date modifyDate;

    public FitnessPlan2() {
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

    public Date getCompletionDate() {
        return completionDate;
    }

    public void setCompletionDate(Date completionDate) {
        this.completionDate = completionDate;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    /**
     * A plan with nothing set yet.
     */
    public static FitnessPlan2 create() {
        // Sets both weights and the method to 0 and leaves completionDate null, so getMode returns
        // 0 for a new plan.
        FitnessPlan2 plan = new FitnessPlan2();
        plan.setInitialWeight(Integer.valueOf(0));
        plan.setTargetWeight(Integer.valueOf(0));
        plan.setFitnessMethod(Integer.valueOf(0));
        plan.setModifyDate(SBApplication.getCurrentDate());
        return plan;
    }

    /** 1 while a plan with an end date is set, else 0. */
    public Integer getMode() {
        // Computed on every call, not stored. The weights play no part. Setting any completionDate
        // makes it 1, and setting it back to null makes it 0.
        return Integer.valueOf(completionDate == null ? 0 : 1);
    }
}
