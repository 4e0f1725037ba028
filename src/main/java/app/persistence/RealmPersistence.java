/*
 * Stores and reads the signed-in user, that user's tokens and vehicles, and record sync times in a
 * Realm database under the app's files directory. The constructor builds one RealmConfiguration,
 * and the data methods reach it through openRealm. Each of those methods opens a Realm, does its
 * reads or writes, and closes it before returning or rethrowing. Reads copy managed objects into
 * DTOs so that no live object outlives its Realm. The current user is the first
 * NotificationTemplate whose access and refresh tokens are both non-null, so clearing tokens drops
 * a user out of that lookup and saveUserCredentials brings one back into it.
 */
package app.persistence;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.annotations.RealmModule;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.persistence.RealmInitialData;

import app.dto.ContactDetailsDto;
import app.dto.UserDto;
import app.dto.VehicleDto;

import app.storage.model.KeyValue;
import app.storage.model.NotificationRecord;
import app.storage.model.NotificationTemplate;
import app.storage.model.UserRecord;

import tasks.IndexedTask;

import threading.PriorityThreadFactory;

import com.velveria.carista.persistence.general.realm.Module;

public final class RealmPersistence {
	/**
	 * The executor has a single thread, so tasks passed to submitTask run one at a time in the
	 * order they were submitted.
	 */
	public static final ExecutorService executor = Executors.newSingleThreadExecutor(
			new PriorityThreadFactory("RealmPersistence", 1));

	/**
	 * Set only by the constructor, and only on success; openRealm reads it for every data method.
	 * It is volatile so that other threads see the built configuration.
	 */
	public volatile RealmConfiguration config;
	/**
	 * Bound to the main thread's Looper, so anything posted through it runs on the UI thread.
	 */
	public volatile Handler mainHandler;

	public RealmPersistence(Context context) {
		// Realm.init is guarded by a lock on the Realm class so that two instances built on
		// different threads do not initialise Realm at the same time.
		synchronized (Realm.class) {
			Realm.init(context);
		}
		this.mainHandler = new Handler(Looper.getMainLooper());
		String name = "carista_general_realm";
		RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
		builder.name(name);
		// When the stored schema is older than this version, GeneralRealmMigration is run on open
		// to bring it up to date.
		builder.schemaVersion(12);
		// Resolves to filesDir/realm/general. Each branch below either accepts the directory or
		// throws, so a configuration is never built over an unusable path.
		File dir = new File(context.getFilesDir().getPath() + File.separator + "realm" + File.separator + "general");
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
			builder.directory(dir);
			builder.migration(new GeneralRealmMigration());
			Module module = new Module();
			if (Module.class.isAnnotationPresent(RealmModule.class)) {
				// Replaces any modules already on the builder, so only this one Module defines the
				// schema.
				builder.modules(module);
				// Realm runs the initial-data transaction only when it first creates the database
				// file, so existing data is not seeded again.
				builder.initialData(new RealmInitialData());
				config = builder.build();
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
		// The DTO is built inside try-with-resources because a managed object cannot be read once
		// its Realm is closed. Returns null when no user holds both tokens.
		try (Realm realm = openRealm()) {
			final NotificationTemplate user = findUser(realm);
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
			final NotificationTemplate user = findUser(realm);
			if (user == null) {
				return null;
			}
			return user.getUuid();
		}
	}

	public final void updateVehicle(final VehicleDto vehicleDto) {
		Realm realm = openRealm();
		try {
			// The search covers only the current user's vehicle list, so a uid that belongs to
			// another user's vehicle counts as not found and leads to the exception below.
			RealmQuery query = findUser(realm).getVehicles().where();
			String uid = vehicleDto.uid;
			query.equalTo("uid", uid);
			UserRecord vehicleRealm = (UserRecord) query.findFirst();
			if (vehicleRealm != null) {
				realm.beginTransaction();
				vehicleRealm.applyDto(vehicleDto);
				if (!realm.isInTransaction()) {
					throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
				}
				// Writes the changed vehicle back into the Realm.
				realm.copyToRealmOrUpdate(vehicleRealm);
				realm.commitTransaction();
			} else {
				StringBuilder sb = new StringBuilder();
				sb.append("Received VehicleDto with uid: ");
				sb.append(vehicleDto.uid);
				sb.append(" that doesn't belong to current user");
				throw new IllegalStateException(sb.toString());
			}
		} catch (Throwable th) {
			// The catch blocks here and in the methods below do the same work as
			// try-with-resources: they close the Realm on failure and attach any close error to
			// the original as a suppressed exception.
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

	public final void setUserTokens(final String accessToken, final String refreshToken) {
		Realm realm = openRealm();
		try {
			// The transaction is begun before the lookup. When no user is found it is cancelled,
			// so the Realm is never closed with a write still open.
			realm.beginTransaction();
			NotificationTemplate user = findUser(realm);
			if (user == null) {
				realm.cancelTransaction();
				throw new IllegalStateException("Current user not found");
			}
			user.setAccessToken(accessToken);
			user.setRefreshToken(refreshToken);
			realm.commitTransaction();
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
	 * Pass false only when the caller already has a transaction open on this thread, as
	 * saveUserCredentials does. With no user found, nothing is written. Once both tokens are null,
	 * findUser no longer returns that user.
	 */
	public final void clearTokens(boolean shouldOpenRealmTransaction) {
		Realm realm = openRealm();
		try {
			if (shouldOpenRealmTransaction) {
				realm.beginTransaction();
			}
			NotificationTemplate user = findUser(realm);
			if (user == null) {
				if (shouldOpenRealmTransaction) {
					realm.cancelTransaction();
				}
			} else {
				user.setAccessToken(null);
				user.setRefreshToken(null);
				realm.copyToRealmOrUpdate(user);
				if (shouldOpenRealmTransaction) {
					realm.commitTransaction();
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

	public final void updateRecordValue(long value, String uid) {
		Realm realm = openRealm();
		try {
			// Matches on uid across every NotificationRecord, not just one user's, and stores
			// value as the record's syncedAt time.
			RealmQuery query = realm.where(NotificationRecord.class);
			query.equalTo("uid", uid);
			NotificationRecord entityRealm = (NotificationRecord) query.findFirst();
			realm.beginTransaction();
			entityRealm.setSyncedAt(value);

			realm.commitTransaction();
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

	public final void saveUserCredentials(final String email, final String accessToken, final String refreshToken, final String firstName, final String lastName) {
		Realm realm = openRealm();
		try {
			realm.beginTransaction();
			// Passes false because the transaction above is already open. Realm hands this thread
			// the same instance for the same configuration, so the old user's tokens are cleared
			// in the same write.
			clearTokens(false);
			RealmQuery query = realm.where(NotificationTemplate.class);
			query.equalTo("email", email);
			NotificationTemplate existingNotificationTemplate = (NotificationTemplate) query.findFirst();
			// An entry with this email is updated in place: its tokens are always replaced, but
			// its names are changed only when non-null values are given.
			if (existingNotificationTemplate != null) {
				existingNotificationTemplate.setAccessToken(accessToken);
				existingNotificationTemplate.setRefreshToken(refreshToken);
				if (firstName != null) {
					existingNotificationTemplate.setFirstName(firstName);
				}
				if (lastName != null) {
					existingNotificationTemplate.setLastName(lastName);
				}
				realm.copyToRealmOrUpdate(existingNotificationTemplate);
				realm.commitTransaction();
			} else {
				// Reuse a user entry that has no email yet, if there is one.
				RealmQuery query2 = realm.where(NotificationTemplate.class);
				// An entry with an empty email is filled in before a new NotificationTemplate is made, which
				// stops duplicate blank users from building up.
				query2.equalTo("email", "");
				NotificationTemplate newNotificationTemplate = (NotificationTemplate) query2.findFirst();
				// If neither an entry with this email nor a blank-email entry exists, a new
				// unmanaged object is made, and copyToRealmOrUpdate stores it below.
				if (newNotificationTemplate == null) {
					newNotificationTemplate = new NotificationTemplate();
				}
				newNotificationTemplate.setEmail(email);
				newNotificationTemplate.setAccessToken(accessToken);
				newNotificationTemplate.setRefreshToken(refreshToken);
				if (firstName != null) {
					newNotificationTemplate.setFirstName(firstName);
				}
				if (lastName != null) {
					newNotificationTemplate.setLastName(lastName);
				}
				realm.copyToRealmOrUpdate(newNotificationTemplate);
				realm.commitTransaction();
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

	public final Realm openRealm() {
		// The volatile field is read once into a local, so the null check and getInstance use the
		// same value.
		RealmConfiguration configuration = config;
		if (configuration == null) {
			throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
		}
		return Realm.getInstance(configuration);
	}

	public final void saveUser(final UserDto userDto) {
		Realm realm = openRealm();
		try {
			realm.beginTransaction();
			RealmQuery query = realm.where(NotificationTemplate.class);
			// The user is matched on uid against the DTO's uuid, and the fields below are
			// overwritten with the DTO's values, nulls included. Contact details are replaced only
			// when the DTO carries them.
			query.equalTo("uid", userDto.uuid);
			NotificationTemplate userRealm = (NotificationTemplate) query.findFirst();
			userRealm.setEmail(userDto.email);
			userRealm.setFirstName(userDto.firstName);
			userRealm.setLastName(userDto.lastName);
			userRealm.setAvatarUrl(userDto.avatarUrl);
			userRealm.setExternalUuid(userDto.externalUuid);
			ContactDetailsDto contactDetails = userDto.contactDetails;
			if (contactDetails != null) {
				userRealm.setContactDetails(new KeyValue(contactDetails.formattedAddress,
						contactDetails.countryIsoCode, contactDetails.placeId, contactDetails.phoneCode,
						contactDetails.phoneNumber));
			}
			realm.commitTransaction();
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

	public final Future<UserDto> submitTask(final Callback<UserDto, Object> callable) {
		// The task is built with this instance and the callback, then queued on the shared
		// single-thread executor. The returned Future completes when that task finishes.
		return executor.submit(new IndexedTask(10, this, callable));
	}

	/**
	 * Returns the first entry with both tokens non-null, or null if there is none. The user is
	 * defined by having tokens, not by any flag.
	 */
	public static NotificationTemplate findUser(Realm realm) {
		RealmQuery query = realm.where(NotificationTemplate.class);
		query.isNotNull("accessToken");
		query.isNotNull("refreshToken");
		return (NotificationTemplate) query.findFirst();
	}

	/**
	 * Applies the same uid search as updateVehicle within the current user's vehicles and returns
	 * null when nothing matches. The caller owns the Realm and must keep it open while using the
	 * result.
	 */
	public static UserRecord findVehicle(Realm realm, String uid) {
		RealmQuery query = findUser(realm).getVehicles().where();
		query.equalTo("uid", uid);
		return (UserRecord) query.findFirst();
	}

	/**
	 * A uid that is not among the current user's vehicles throws instead of returning null.
	 */
	public final VehicleDto getVehicle(String uid) {
		try (Realm realm = openRealm()) {
			final RealmQuery query = findUser(realm).getVehicles().where();
			query.equalTo("uid", uid);
			final UserRecord vehicleRealm = (UserRecord) query.findFirst();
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

	public final ArrayList<VehicleDto> getVehicles() {
		try (Realm realm = openRealm()) {
			final RealmQuery query = findUser(realm).getVehicles().where();
			// Only vehicles with a server id are returned. The list is sized from the result count
			// and filled while the Realm is still open.
			query.isNotNull("serverId");
			final RealmResults vehiclesResult = query.findAll();
			final ArrayList<VehicleDto> dtos = new ArrayList<>(vehiclesResult.size());
			final Iterator it = vehiclesResult.iterator();
			while (it.hasNext()) {
				final UserRecord vehicleRealm = (UserRecord) it.next();
				dtos.add(vehicleRealm.toDto());
			}
			return dtos;
		}
	}

	/**
	 * Receives its result as a plain Object.
	 */
	public interface Callback<T, E> {
		void onResult(Object value);
	}
}
