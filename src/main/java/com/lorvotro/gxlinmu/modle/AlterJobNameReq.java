package com.lorvotro.gxlinmu.modle;

/**
 * New name for the job design with the given id.
 */
public class AlterJobNameReq {

    private String id;
    private String jobName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }
}
