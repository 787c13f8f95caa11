package edu.valtetro.festivapp.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import edu.valtetro.festivapp.android.module.RepositoryModule;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Before
    public void setUp() {
        AppTestSupport.resetSingletons();
    }

    @Test
    public void openProgramSyncs() throws Exception {
        AppTestSupport.openProgram(1L);
        RepositoryModule repos = new RepositoryModule(AppTestSupport.app());
        assertEquals("Danube Sounds Festival", repos.provideProgramRepository().findOne(1L).getName());
        assertFalse(repos.provideEventRepository().findAllByProgramId(1L).isEmpty());
    }
}
