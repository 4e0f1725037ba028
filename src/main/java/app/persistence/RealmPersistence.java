package app.persistence;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.BaseRealm;
import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmCache;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmSchema;
import io.realm.annotations.RealmModule;
import io.realm.g0_2;
import io.realm.internal.OsObjectStore;
import io.realm.internal.OsResults;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Util;
import io.realm.internal.objectstore.OsKeyPathMapping;
import io.realm.y_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.continuations.CallbackDispatcher;

import app.dto.ContactDetailsDto;
import app.dto.UserDto;
import app.dto.VehicleDto;

import models.ContactDetailsRealm;
import models.RecordRealm;
import models.UserRealm;
import models.VehicleRealm;

import realmsync.ServerFacade;

import tasks.IndexedTask;

import threading.PriorityThreadFactory;

import com.velveria.carista.persistence.general.realm.Module;

/**
 * Facade over one Realm file kept in the app's files directory under realm/general. Each public
 * call opens its own instance with openRealm and closes it before returning, so results leave as
 * DTOs and not as live Realm objects.
 */
public final class RealmPersistence {
	/**
	 * One thread runs every submitted task, so work handed to submitTask runs in submission order
	 * and never overlaps.
	 */
	public static final ExecutorService executor = Executors.newSingleThreadExecutor(
			new PriorityThreadFactory("RealmPersistence", 1));

	public volatile RealmConfiguration config;
	public volatile Handler mainHandler;

	/**
	 * Builds the configuration once. Each failure path throws IllegalArgumentException, so an
	 * object that exists always holds a non-null config.
	 */
	public RealmPersistence(Context context) {
		synchronized (Realm.class) {
			Realm.O(context);
		}
		this.mainHandler = new Handler(Looper.getMainLooper());
		String name = "carista_general_realm";
		RealmConfiguration.Builder builder = new RealmConfiguration.Builder(BaseRealm.l);
		builder.b = name;
		builder.c = 12;
		builder.l = false;
		File dir = new File(context.getFilesDir().getPath() + File.separator + "realm" + File.separator + "general");
		// An existing plain file at the target path is rejected instead of replaced.
		if (dir.isFile()) {
			StringBuilder sb = new StringBuilder();
			sb.append("'dir' is a file, not a directory: ");
			sb.append(dir.getAbsolutePath());
			sb.append(".");
			throw new IllegalArgumentException(sb.toString());
		} else if (!dir.exists() && !dir.mkdirs()) {
			StringBuilder sb2 = new StringBuilder();
			sb2.append("Could not create the specified directory: ");
			sb2.append(dir.getAbsolutePath());
			sb2.append(".");
			throw new IllegalArgumentException(sb2.toString());
		} else if (dir.canWrite()) {
			builder.a = dir;
			builder.d = new GeneralRealmMigration();
			Module module = new Module();
			// Clears any modules already on the builder, so only this one Module defines the
			// schema.
			builder.f.clear();
			// A Module without @RealmModule is rejected, so config is only assigned once a valid
			// module is in place.
			if (Module.class.isAnnotationPresent(RealmModule.class)) {
				builder.f.add(module);
				builder.j = new CallbackDispatcher(28);
				config = builder.a();
				return;
			}
			StringBuilder sb3 = new StringBuilder();
			sb3.append(Module.class.getCanonicalName());
			sb3.append(" is not a RealmModule. Add @RealmModule to the class definition.");
			throw new IllegalArgumentException(sb3.toString());
		} else {
			StringBuilder sb4 = new StringBuilder();
			sb4.append("Realm directory is not writable: ");
			sb4.append(dir.getAbsolutePath());
			sb4.append(".");
			throw new IllegalArgumentException(sb4.toString());
		}
	}

	public final UserDto getUser() {
		try (Realm realm = openRealm()) {
			final UserRealm user = findUser(realm);
			if (user == null) {
				return null;
			}
			ContactDetailsDto contactDetails = null;
			if (user.getContactDetails() != null) {
				contactDetails = new ContactDetailsDto(user.getContactDetails().getFormattedAddress(),
								user.getContactDetails().getCountryIsoCode(), user.getContactDetails().getPlaceId(),
								user.getContactDetails().getPhoneCode(), user.getContactDetails().getPhoneNumber());
			}
			UserDto userDto = new UserDto(user.getUuid(),
					user.getEmail(),
					user.getFirstName(), user.getLastName(), user.getAvatarUrl(),
					user.getExternalUuid(), contactDetails);
			return userDto;
		}
	}

	public final String getUserId() {
		try (Realm realm = openRealm()) {
			final UserRealm user = findUser(realm);
			if (user == null) {
				return null;
			}
			return user.getUuid();
		}
	}

	/**
	 * Changes only a vehicle reachable from the current user. Any other uid throws instead of
	 * being written.
	 */
	public final void updateVehicle(final VehicleDto vehicleDto) {
		Realm realm = openRealm();
		try {
			// findUser returns null when nobody is logged in, and dereferencing it here throws
			// NullPointerException. getVehicle, getVehicles and findVehicle share this
			// precondition.
			RealmQuery query = findUser(realm).getVehicles().h();
			String uid = vehicleDto.uid;
			query.d("uid", uid);
			VehicleRealm vehicleRealm = (VehicleRealm) query.f();
			if (vehicleRealm != null) {
				realm.beginTransaction();
				vehicleRealm.updateFromDto(vehicleDto);
				realm.e();
				if (!realm.e.isInTransaction()) {
					throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
				}
				// Writes the changed vehicle back through the configuration's schema handler.
				HashMap map = new HashMap<>();
				realm.c.j.l(realm, vehicleRealm, map);
				realm.g();
			} else {
				StringBuilder sb = new StringBuilder();
				sb.append("Received VehicleDto with uid: ");
				sb.append(vehicleDto.uid);
				sb.append(" that doesn't belong to current user");
				throw new IllegalStateException(sb.toString());
			}
		} catch (Throwable th) {
			if (realm != null) {
				try {
					realm.close();
				} catch (Throwable th2) {
					th.addSuppressed(th2);
				}
			}
			throw th;
		}
		realm.close();
	}

	/**
	 * Fails with no change when no user holds tokens. Because findUser needs tokens, a user logged
	 * out by clearTokens cannot be given new ones here.
	 */
	public final void setUserTokens(final String accessToken, final String refreshToken) {
		Realm realm = openRealm();
		try {
			realm.beginTransaction();
			UserRealm user = findUser(realm);
			if (user == null) {
				realm.e();
				realm.e.cancelTransaction();
				throw new IllegalStateException("Current user not found");
			}
			user.setAccessToken(accessToken);
			user.setRefreshToken(refreshToken);
			realm.g();
		} catch (Throwable th) {
			if (realm != null) {
				try {
					realm.close();
				} catch (Throwable th2) {
					th.addSuppressed(th2);
				}
			}
			throw th;
		}
		realm.close();
	}

	/**
	 * Pass false when the caller already holds a transaction on this thread. Passing true there
	 * would start a nested transaction.
	 */
	public final void clearTokens(boolean shouldOpenRealmTransaction) {
		Realm realm = openRealm();
		try {
			if (shouldOpenRealmTransaction) {
				realm.beginTransaction();
			}
			UserRealm user = findUser(realm);
			if (user == null) {
				if (shouldOpenRealmTransaction) {
					realm.e();
					realm.e.cancelTransaction();
				}
			} else {
				user.setAccessToken(null);
				user.setRefreshToken(null);
				realm.F(user);
				if (shouldOpenRealmTransaction) {
					realm.g();
				}
			}
		} catch (Throwable th) {
			if (realm != null) {
				try {
					realm.close();
				} catch (Throwable th2) {
					th.addSuppressed(th2);
				}
			}
			throw th;
		}
		realm.close();
	}

	/**
	 * Looks up the record by uid inside the write. If no record matches, setValue on null throws
	 * and the open realm is closed.
	 */
	public final void updateRecordValue(long value, String uid) {
		Realm realm = openRealm();
		try {
			RealmQuery query = realm.a0(RecordRealm.class);
			query.d("uid", uid);
			RecordRealm entityRealm = (RecordRealm) query.f();
			realm.beginTransaction();
			entityRealm.setValue(value);

			realm.g();
		} catch (Throwable th) {
			if (realm != null) {
				try {
					realm.close();
				} catch (Throwable th2) {
					th.addSuppressed(th2);
				}
			}
			throw th;
		}
		realm.close();
	}

	/**
	 * Opens a transaction first and then calls clearTokens(false). This relies on clearTokens
	 * getting the same per-thread instance, so its writes join this transaction.
	 */
	public final void saveUserCredentials(final String email, final String accessToken, final String refreshToken, final String firstName, final String lastName) {
		Realm realm = openRealm();
		try {
			realm.beginTransaction();
			clearTokens(false);
			RealmQuery query = realm.a0(UserRealm.class);
			query.d("email", email);
			UserRealm existingUserRealm = (UserRealm) query.f();
			// A known email only updates that user's tokens and names. Null names keep their
			// stored values.
			if (existingUserRealm != null) {
				existingUserRealm.setAccessToken(accessToken);
				existingUserRealm.setRefreshToken(refreshToken);
				if (firstName != null) {
					existingUserRealm.setFirstName(firstName);
				}
				if (lastName != null) {
					existingUserRealm.setLastName(lastName);
				}
				realm.F(existingUserRealm);
				realm.g();
			} else {
				// Reuse a user entry that has no email yet, if there is one.
				RealmQuery query2 = realm.a0(UserRealm.class);
				// An entry with an empty email is filled in before a new UserRealm is made, which
				// stops duplicate blank users from building up.
				query2.d("email", "");
				UserRealm newUserRealm = (UserRealm) query2.f();
				if (newUserRealm == null) {
					newUserRealm = new UserRealm();
				}
				newUserRealm.setEmail(email);
				newUserRealm.setAccessToken(accessToken);
				newUserRealm.setRefreshToken(refreshToken);
				if (firstName != null) {
					newUserRealm.setFirstName(firstName);
				}
				if (lastName != null) {
					newUserRealm.setLastName(lastName);
				}
				realm.F(newUserRealm);
				realm.g();
			}
		} catch (Throwable th) {
			if (realm != null) {
				try {
					realm.close();
				} catch (Throwable th2) {
					th.addSuppressed(th2);
				}
			}
			throw th;
		}
		realm.close();
	}

	/**
	 * Counts references per thread through the shared RealmCache, so each returned Realm has to be
	 * closed exactly once by the caller.
	 */
	public final Realm openRealm() {
		RealmConfiguration configuration = config;
		// Guards against an unset volatile config. The constructor never leaves it null on
		// success.
		if (configuration == null) {
			throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
		}
		RealmCache cache = RealmCache.b(configuration.c, true);
		OsSharedRealm.VersionID version = OsSharedRealm.VersionID.c;
		BaseRealm instance;
		synchronized (cache) {
			RealmCache.ReferenceCounter counter = cache.c(Realm.class, version);
			// True only while no instance is open for this configuration. The asset copy and the
			// first-open refresh below happen only in that case.
			boolean firstInstance = cache.d() == 0;
			if (firstInstance) {
				// Copies bundled files, if any, before the first instance is opened.
				File assetFile;
				// A file path is built only when configuration.d is non-empty. If the certificate
				// check is also false, nothing is copied.
				if (!Util.b(configuration.d)) {
					assetFile = new File(configuration.a, configuration.b);
				} else {
					assetFile = null;
				}
				boolean hasCertificateAsset = !Util.b(null);
				if (assetFile != null || hasCertificateAsset) {
					OsObjectStore.a(configuration, new g0_2(assetFile, configuration, hasCertificateAsset));
				}
				new File(configuration.c).exists();
				cache.c = configuration;
			} else {
				cache.e(configuration);
			}
			// A Realm is created only when this thread has none cached yet. Later calls reuse it
			// and only raise the count.
			if (!counter.d()) {
				BaseRealm created;
				if (Realm.class == Realm.class) {
					Realm realm = new Realm(cache);
					created = realm;
					RealmSchema schema = realm.n;
					schema.e = new OsKeyPathMapping(schema.f.e.getNativePtr());
				} else {
					if (((Class<?>) Realm.class) != DynamicRealm.class) {
						throw new IllegalArgumentException("The type of Realm class must be Realm or DynamicRealm.");
					}
					created = new DynamicRealm(cache);
				}
				counter.e(created);
			}
			Integer count = counter.a.get();
			// A missing counter value starts at 1, so the first open on a thread leaves a count of
			// 1.
			counter.a.set(count != null ? 1 + count.intValue() : 1);
			instance = counter.b();
			if (firstInstance) {
				ServerFacade syncFacade = ServerFacade.syncFacade;
				ServerFacade facade = syncFacade == null ? ServerFacade.defaultFacade : syncFacade;
				OsSharedRealm sharedRealm = instance.e;
				new Realm(sharedRealm);
				if (!configuration.m) {
					instance.e();
					instance.d();
					instance.e();
					// Refreshing inside a write transaction is refused, so this check has to come
					// right before refresh.
					if (instance.e.isInTransaction()) {
						throw new IllegalStateException("Cannot refresh a Realm instance inside a transaction.");
					}
					instance.e.refresh();
				}
			}
		}
		return (Realm) instance;
	}

	/**
	 * The user found by uuid has every field overwritten from the DTO. Contact details are only
	 * replaced when the DTO carries them.
	 */
	public final void saveUser(final UserDto userDto) {
		Realm realm = openRealm();
		try {
			realm.beginTransaction();
			RealmQuery query = realm.a0(UserRealm.class);
			query.d("uid", userDto.uuid);
			UserRealm userRealm = (UserRealm) query.f();
			userRealm.setEmail(userDto.email);
			userRealm.setFirstName(userDto.firstName);
			userRealm.setLastName(userDto.lastName);
			userRealm.setAvatarUrl(userDto.avatarUrl);
			userRealm.setExternalUuid(userDto.externalUuid);
			ContactDetailsDto contactDetails = userDto.contactDetails;
			if (contactDetails != null) {
				userRealm.setContactDetails(new ContactDetailsRealm(contactDetails.formattedAddress,
						contactDetails.countryIsoCode, contactDetails.placeId, contactDetails.phoneCode,
						contactDetails.phoneNumber));
			}
			realm.g();
		} catch (Throwable th) {
			if (realm != null) {
				try {
					realm.close();
				} catch (Throwable th2) {
					th.addSuppressed(th2);
				}
			}
			throw th;
		}
		realm.close();
	}

	/**
	 * Runs on the single executor thread, so each Realm it opens belongs to that thread.
	 */
	public final Future<UserDto> submitTask(final Callback<UserDto, Object> callable) {
		return executor.submit(new IndexedTask(10, this, callable));
	}

	/**
	 * The current user is the one whose access and refresh tokens are both non-null. Returns null
	 * when tokens were cleared or no user is logged in.
	 */
	public static UserRealm findUser(Realm realm) {
		RealmQuery query = realm.a0(UserRealm.class);
		query.i("accessToken");
		query.a.e();
		query.i("refreshToken");
		return (UserRealm) query.f();
	}

	public static VehicleRealm findVehicle(Realm realm, String uid) {
		RealmQuery query = findUser(realm).getVehicles().h();
		query.d("uid", uid);
		return (VehicleRealm) query.f();
	}

	public final VehicleDto getVehicle(String uid) {
		try (Realm realm = openRealm()) {
			final RealmQuery query = findUser(realm).getVehicles().h();
			query.d("uid", uid);
			final VehicleRealm vehicleRealm = (VehicleRealm) query.f();
			if (vehicleRealm != null) {
				return vehicleRealm.toDto();
			}
			StringBuilder sb = new StringBuilder();
			sb.append("Vehicle with uid: ");
			sb.append(uid);
			sb.append(" does not belong to current user");
			throw new IllegalArgumentException(sb.toString());
		}
	}

	public final ArrayList getVehicles() {
		try (Realm realm = openRealm()) {
			final RealmQuery query = findUser(realm).getVehicles().h();
			// Only vehicles with a non-null serverId are returned.
			query.i("serverId");
			final y_2 vehiclesResult = query.e();
			final ArrayList dtos = new ArrayList<>(vehiclesResult.size());
			final OsResults.Iterator it = vehiclesResult.new c_2();
			while (it.hasNext()) {
				final VehicleRealm vehicleRealm = (VehicleRealm) it.next();
				dtos.add(vehicleRealm.toDto());
			}
			return dtos;
		}
	}

	public interface Callback<T, E> {
		void onResult(Object value);
	}
}
