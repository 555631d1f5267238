/*
 * Holds one finished flying-game run for storage: the inherited id, name and image, plus the start
 * and end times of the run and the number of pipes passed.
 */
package com.sysato.frenchie.Db.Entity;

import java.util.Date;

public class FlyingResult extends GameResult {

    Date StartDate;
    Date EndDate;

    /**
     * The game activity builds and saves a result only when this count is above zero.
     */
    int Pipecount;


    public Date getStartDate() {
        return StartDate;
    }

    public Date getEndDate() {
        return EndDate;
    }

    public int getPipecount() {
        return Pipecount;
    }

    public void setPipecount(int pipecount) {
        Pipecount = pipecount;
    }

    public void setStartDate(Date startDate) {
        StartDate = startDate;
    }

    public void setEndDate(Date endDate) {
        EndDate = endDate;
    }
}
