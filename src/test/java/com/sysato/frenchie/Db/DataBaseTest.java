/*
 * Checks the result database under Robolectric. A new instance comes with seed rows: five flying
 * results, plus five memory results for each difficulty. Saved rows read back by id and take first
 * place in best-of and list queries. Memory lists stop at ten rows, and unknown ids give null.
 * Every test starts from a newly created database.
 */
package com.sysato.frenchie.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sysato.frenchie.Db.Entity.Difficulty;
import com.sysato.frenchie.Db.Entity.FlyingResult;
import com.sysato.frenchie.Db.Entity.MemoryResult;
import com.sysato.frenchie.HostSupport;
import com.sysato.frenchie.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DataBaseTest {

    private DataBase dataBase;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Clearing the static singleton makes getInstance build a new database instead of
        // returning one that holds an earlier test's rows.
        HostSupport.newProcess();
        dataBase = DataBase.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aNewDatabaseHoldsTheSeedRows() {
        assertEquals(5, dataBase.getFlyingResults().size());
        // The seeded best flying score is 100 pipes and the seeded best hard memory time is 30
        // seconds; the later tests build on these values.
        assertEquals(100, dataBase.getBestFlyingResult().getPipecount());
        assertEquals("Bosco", dataBase.getFlyingItemById(1).getName());
        assertEquals(5, dataBase.getMemoryResults(Difficulty.EASY).size());
        assertEquals(5, dataBase.getMemoryResults(Difficulty.HARD).size());
        assertEquals(30, dataBase.getBestMemoryResult(Difficulty.HARD).getTimeInSeconds());
    }

    @Test
    public void savedResultsComeBackByIdAsTheBestAndInTheLists() {
        FlyingResult flying = new FlyingResult();
        flying.setName("Mazso");
        flying.setPipecount(101);
        flying.setImageId(R.drawable.flying_mazso_normal);
        flying.setStartDate(new Date(1700000000123L));
        flying.setEndDate(new Date(1700000060999L));
        dataBase.saveFlyingResult(flying);

        // The seed holds flying ids 1 to 5, so the first saved flying row gets id 6.
        FlyingResult read = dataBase.getFlyingItemById(6);
        assertEquals("Mazso", read.getName());
        assertEquals(101, read.getPipecount());
        assertEquals(R.drawable.flying_mazso_normal, read.getImageId());
        // Dates come back at whole-second precision, truncated: 1700000000123 ms reads as
        // 1700000000000, and 1700000060999 reads as 1700000060000, not rounded up.
        assertEquals(1700000000000L, read.getStartDate().getTime());
        assertEquals(1700000060000L, read.getEndDate().getTime());
        // 101 pipes beats the seeded 100, so the new row is both the best and the head of the
        // list, which is ordered by pipe count, highest first.
        assertEquals(6, dataBase.getBestFlyingResult().getId());
        assertEquals(6, dataBase.getFlyingResults().get(0).getId());

        MemoryResult memory = new MemoryResult();
        memory.setName("Mazso");
        memory.setDifficulty(Difficulty.HARD);
        memory.setTimeInSeconds(12);
        dataBase.saveMemoryResult(memory);

        // The ten seeded memory rows, five per difficulty, put the first saved memory row at id
        // 11.
        MemoryResult readMemory = dataBase.getMemoryResultItemById(11);
        assertEquals(Difficulty.HARD, readMemory.getDifficulty());
        assertEquals(12, readMemory.getTimeInSeconds());
        // 12 seconds beats the seeded hard best of 30, because lower times rank higher. The easy
        // best stays at the seeded 20, so saving one difficulty leaves the other's queries
        // unchanged.
        assertEquals(11, dataBase.getBestMemoryResult(Difficulty.HARD).getId());
        assertEquals(20, dataBase.getBestMemoryResult(Difficulty.EASY).getTimeInSeconds());
        assertEquals(6, dataBase.getMemoryResults(Difficulty.HARD).size());
        assertEquals(5, dataBase.getMemoryResults(Difficulty.EASY).size());
    }

    @Test
    public void listsStopAtTenAndMissingIdsGiveNull() {
        // Seven easy saves plus the five seeded easy rows make twelve, two more than the list
        // returns.
        for (int i = 0; i < 7; i++) {
            MemoryResult memory = new MemoryResult();
            memory.setDifficulty(Difficulty.EASY);
            memory.setTimeInSeconds(50 + i);
            dataBase.saveMemoryResult(memory);
        }
        assertEquals(10, dataBase.getMemoryResults(Difficulty.EASY).size());
        // With the five seeded times ahead of them, the saved times 50 to 56 fill indexes 5 to 9.
        // Index 9 is therefore 54, and 55 and 56 are cut off.
        assertEquals(54, dataBase.getMemoryResults(Difficulty.EASY).get(9).getTimeInSeconds());
        // An id with no row gives null rather than throwing.
        assertNull(dataBase.getFlyingItemById(99));
        assertNull(dataBase.getMemoryResultItemById(99));
    }
}
