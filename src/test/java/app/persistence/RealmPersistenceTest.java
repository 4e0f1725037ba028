/*
 * Checks RealmPersistence against a Robolectric application: there is no user at first, a user is
 * built from saved credentials, names are kept on a second save, and no user remains after
 * clearTokens(true).
 */
package app.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.dto.UserDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The signed-in user as the app stores it: log in, log in again, log out. */
@RunWith(RobolectricTestRunner.class)
public class RealmPersistenceTest {
    private final RealmPersistence persistence = new RealmPersistence(RuntimeEnvironment.getApplication());

    @Test
    public void credentialsMakeTheCurrentUserAndClearingTokensSignsOut() {
        assertNull(persistence.getUser());
        // The first save creates the user with the given e-mail and names.
        persistence.saveUserCredentials("ann@example.com", "access-1", "refresh-1", "Ann", "Lee");
        UserDto user = persistence.getUser();
        assertEquals("ann@example.com", user.email);
        assertEquals("Ann", user.firstName);

        // Logging in again with the same e-mail keeps the stored names when none are given.
        persistence.saveUserCredentials("ann@example.com", "access-2", "refresh-2", null, null);
        assertEquals("Lee", persistence.getUser().lastName);

        // Clearing the tokens with true leaves no current user at all.
        persistence.clearTokens(true);
        assertNull(persistence.getUser());
    }
}
