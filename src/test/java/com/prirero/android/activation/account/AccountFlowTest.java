package com.prirero.android.activation.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.infiniti.meetings.AppRunner;
import com.prirero.android.activation.data.DsAccountLoginPasswordRecoveryResponse;
import com.prirero.android.activation.data.DsAccountLoginRecoveryResponse;
import com.prirero.android.activation.data.EmailPinRequestData;
import com.prirero.android.activation.data.PasswordDataModel;
import com.prirero.android.activation.data.PasswordNetworkDataSource;
import com.prirero.android.models.result.NetworkResult;
import com.prirero.stubs.AccountBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest {
    private AccountBackend accounts;
    private AccountDataModel<AccountNetworkDataSource> model;

    @Before
    public void setUp() throws Exception {
        accounts = AppRunner.backend().accounts();
        accounts.addAccount("ann@example.com", "Secret-1");
        model = new AccountDataModel<>(new AccountNetworkDataSource());
    }

    private static <T> NetworkResult<T> await(LiveData<? extends NetworkResult<T>> data) throws InterruptedException {
        AtomicReference<NetworkResult<T>> last = new AtomicReference<>();
        data.observeForever(last::set);
        long end = System.currentTimeMillis() + 10000;
        while ((last.get() == null || last.get() == NetworkResult.Loading.INSTANCE) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return last.get();
    }

    private static <T> T data(NetworkResult<T> result) {
        assertTrue(String.valueOf(result), result instanceof NetworkResult.Success);
        return ((NetworkResult.Success<T>) result).getData();
    }

    @Test
    public void anAccountSignsInWithItsPasswordOnlyAndItsTokenCanBeRevoked() throws Exception {
        assertTrue(data(await(model.checkExists("ann@example.com", "scheme", "brand"))).getExists());
        assertFalse(data(await(model.checkExists("bob@example.com", "scheme", "brand"))).getExists());

        NetworkResult<DsInvitationTokenResponse> wrong = await(model.signIn("ann@example.com", "nope", "brand", "scheme"));
        assertTrue(wrong instanceof NetworkResult.Error);

        String token = data(await(model.signIn("ann@example.com", "Secret-1", "brand", "scheme"))).getToken();
        assertEquals("ann@example.com", accounts.tokenOwner(token));

        data(await(model.revokeTokenInvitation(token)));
        assertTrue(accounts.isRevoked(token));
        assertNull(accounts.tokenOwner(token));
    }

    @Test
    public void signUpCreatesAnAccountOnceAndAPinFromTheMailValidatesItsToken() throws Exception {
        assertTrue(data(await(model.signUp("bob@example.com", "Pass-2", "brand", "scheme"))).getOk());
        assertFalse(data(await(model.signUp("bob@example.com", "other", "brand", "scheme"))).getOk());
        assertNotNull(data(await(model.signIn("bob@example.com", "Pass-2", "brand", "scheme"))).getToken());

        String pinToken = accounts.sendPin("bob@example.com");
        NetworkResult<DsInvitationTokenResponse> badPin = await(model.validateTokenInvitation(
                new EmailPinRequestData(accounts.lastMail("bob@example.com").equals("0000") ? "1111" : "0000", pinToken, Map.of()), 0));
        assertTrue(badPin instanceof NetworkResult.Error);
        String token = data(await(model.validateTokenInvitation(
                new EmailPinRequestData(accounts.lastMail("bob@example.com"), pinToken, Map.of()), 0))).getToken();
        assertEquals("bob@example.com", accounts.tokenOwner(token));
    }

    @Test
    public void aResetCodeFromTheMailChangesThePassword() throws Exception {
        PasswordDataModel<PasswordNetworkDataSource> passwords = new PasswordDataModel<>(new PasswordNetworkDataSource());
        DsAccountLoginPasswordRecoveryResponse unknown = data(await(passwords.resetPassword("nobody@example.com", "scheme", "brand")));
        assertFalse(unknown.getOk());
        assertTrue(data(await(passwords.resetPassword("ann@example.com", "scheme", "brand"))).getOk());

        DsAccountLoginRecoveryResponse changed = data(await(passwords.changePassword(accounts.lastMail("ann@example.com"), "New-3")));
        assertTrue(changed.getOk());
        assertTrue(await(model.signIn("ann@example.com", "Secret-1", "brand", "scheme")) instanceof NetworkResult.Error);
        assertNotNull(data(await(model.signIn("ann@example.com", "New-3", "brand", "scheme"))).getToken());
    }
}
