// Stands in for Play services measurement's job service callback (an internal class, no public
// equivalent): the JobService that finishes a job.
package measurement;

import android.app.job.JobParameters;

public interface JobFinisher {
    void finishJob(JobParameters parameters);
}
