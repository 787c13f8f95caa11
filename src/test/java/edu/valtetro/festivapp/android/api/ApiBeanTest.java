/*
 * Robolectric tests of the API beans built by ApiModule. Each remote call the test makes must come
 * back as a failure, either as an ApiException thrown by the blocking form or as onFailure on the
 * callback form. Recorder turns either callback into a string through a CompletableFuture, so the
 * test can wait for a reply that may arrive on another thread. A second test sends a tag DTO
 * through TagAssembler to the model and back, and checks that the colour survives.
 */
package edu.valtetro.festivapp.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import edu.valtetro.festivapp.android.AppTestSupport;
import edu.valtetro.festivapp.android.api.assembler.TagAssembler;
import edu.valtetro.festivapp.android.api.exception.ApiException;
import edu.valtetro.festivapp.android.model.Category;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.module.ApiModule;
import edu.valtetro.festivapp.common.dto.FavouriteDTO;
import edu.valtetro.festivapp.common.dto.LocalizedTagDTO;
import edu.valtetro.festivapp.common.dto.SocialAccessTokenDTO;

/** The API beans' answers to an error reply of the events API, and the tag colour's DTO form. */
@RunWith(RobolectricTestRunner.class)
public class ApiBeanTest {

    private ApiModule apis;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSingletons();
        AppTestSupport.useApi();
        // Built after the reset and useApi, so its beans are created under that set-up.
        apis = new ApiModule(AppTestSupport.app());
    }

    @Test
    public void errorRepliesReachTheCallerAsFailures() throws Exception {
        // The stand-in answers 404 for a programme it does not know, and serves no login or
        // favourites.
        Program unknown = new Program();
        unknown.setId(99L);
        CategoryApi categories = apis.provideCategoryApi();
        // The two-argument overload blocks and throws. The overload with a callback, used next,
        // reports the same refusal to the callback instead.
        assertThrows(ApiException.class, () -> categories.getCategories(unknown, 0L));

        Recorder<List<Category>> refusedCategories = new Recorder<>();
        categories.getCategories(unknown, 0L, refusedCategories);
        // "failure" means onFailure was called; a thrown exception would end the test instead.
        assertEquals("failure", refusedCategories.outcome());

        Recorder<Object> login = new Recorder<>();
        apis.provideAuthenticationApi().socialLogin(new SocialAccessTokenDTO(), login);
        assertEquals("failure", login.outcome());

        Recorder<Object> favourites = new Recorder<>();
        // Adds favourites for programme or event id 1 with an empty DTO; any success reply would
        // fail the test.
        apis.provideFavouriteApi().addFavourites(1L, new FavouriteDTO(), favourites);
        assertEquals("failure", favourites.outcome());
    }

    @Test
    public void tagColourKeepsItsValueInTheDto() {
        LocalizedTagDTO dto = new LocalizedTagDTO();
        dto.setId(3L);
        dto.setName("Jazz");
        dto.setColor("#0a2b3c");
        TagAssembler assembler = new TagAssembler(AppTestSupport.app());

        // Goes DTO to model and back to DTO, so the colour passes through its model form.
        List<LocalizedTagDTO> written = assembler.createDTOList(assembler.createModelList(Collections.singletonList(dto)));

        // Comparing parsed values lets the written string differ in letter case, for example
        // "#0A2B3C", and still pass, as long as it denotes the same colour.
        assertEquals(Color.parseColor("#0a2b3c"), Color.parseColor(written.get(0).getColor()));
    }

    /** An ApiCallback that records whether the bean reported success or failure. */
    private static class Recorder<T> implements ApiCallback<T> {
        /**
         * A future completes only once, so the first callback wins and any second one is ignored;
         * get on it also waits across threads.
         */
        private final CompletableFuture<String> result = new CompletableFuture<>();

        @Override
        public void onSuccess(T t) {
            result.complete("success");
        }

        @Override
        public void onFailure(ApiException apiException) {
            result.complete("failure");
        }

        String outcome() throws Exception {
            // Waits at most 10 seconds. If neither callback arrives, get throws TimeoutException
            // and the test fails instead of hanging.
            return result.get(10, TimeUnit.SECONDS);
        }
    }
}
