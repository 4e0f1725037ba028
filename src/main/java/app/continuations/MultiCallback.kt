/*
 * One class implements several callback interfaces, and the integer kind passed to the constructor
 * selects the branch each method runs. apply turns a SQLite database, a cursor or a Throwable into
 * a result: a list of transport context rows, a single long, a boolean, concatenated blobs, or a
 * rethrown timeout error. a(isChecked) acts on a true check by enabling one feature or reporter
 * per kind. Kind 1 creates kinds 16, 17 and 18 for the crash, error and ANR reports, and apply
 * kind 21 creates a kind 25 instance to map its cursor rows. createBinding inflates one binding
 * layout per kind into the container, while accept, isFulfilled and c behave the same for every
 * kind.
 */
package app.continuations

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.databinding.ActivityCreateNewPasswordBinding
import app.databinding.CheckCodesActivityBinding
import app.databinding.CollectDebugInfoActivityBinding
import app.databinding.CommunicationActivityBinding
import app.databinding.ConnectActivityBinding
import app.databinding.EmissionTestsActivityBinding
import app.databinding.Enable2faActivityBinding
import app.databinding.FeatureDetailsActivityBinding
import app.databinding.FordUpsellAdapterActivityBinding
import app.databinding.FullScanActivityBinding
import app.databinding.GarageActivityBinding
import app.databinding.GenericToolActivityBinding
import app.databinding.LiveDataActivityBinding
import app.databinding.MainBinding
import app.databinding.MoreActivityBinding
import app.databinding.NameVehicleActivityBinding
import app.databinding.PlaygroundActivityBinding
import app.databinding.PurchaseFailedActivityBinding
import com.velveria.carista.BindingActivity
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// One callback object whose behaviour is picked by [kind].
class MultiCallback(@JvmField val kind: Int) :
    BindingActivity.BindingInflater,
    nk.l_2<Any?>,
    nk.k_2,
    p.a_2,
    i5.r.a_2,
    b6.j_2<Any?, Any?>,
    l6.o_2.a_2<Any?, Any?> {

    /**
     * Ignores kind. The cast throws if value is null or is not a kk.s0_2.
     */
    override fun accept(value: Any?) {
        (value as kk.s0_2).a()
    }

    /**
     * Each branch casts data to the type it expects, so input of another type throws
     * ClassCastException. The final else covers every kind not listed here, including all kinds
     * below 21.
     */
    override fun apply(data: Any?): Any? =
        when (kind) {
            21 -> {
                data as SQLiteDatabase

                // The unchecked cast is needed because the class is declared with Any? type
                // parameters. Kind 25 maps the cursor produced below into a list of built context
                // objects.
                @Suppress("UNCHECKED_CAST")
                val toContexts = MultiCallback(25) as l6.o_2.a_2<Cursor, Any?>
                // The join with events keeps only contexts that have at least one event, and
                // DISTINCT stops a context with several events from appearing several times. The
                // column order _id, backend_name, priority, extras matches the indexes 1, 2 and 3
                // that kind 25 reads.
                l6.o_2.H(
                    data.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    ),
                    toContexts
                )
            }
            22 -> {
                data as Throwable

                // Wraps the incoming Throwable as the cause. The branch never returns a value.
                throw m6.a_2(
                    "Timed out while trying to open db.", data
                )
            }
            23 -> {
                data as Cursor

                // Reads column 0 of the first row only. An empty cursor gives 0L, whereas kind 26
                // gives null, so its caller can tell that no row exists.
                if (data.moveToNext()) {
                    data.getLong(0)
                } else {
                    0L
                }
            }
            24 -> {
                data as Throwable

                throw m6.a_2("Timed out while trying to acquire the lock.", data)
            }
            25 -> {
                data as Cursor

                // Builds one object per row. Column 0, the _id, is not read here.
                val events = ArrayList<Any?>()
                while (data.moveToNext()) {
                    e6.s_2.a().apply {
                        b(data.getString(1))
                        c(
                            o6.a_2.b(data.getInt(2))
                        )
                        // Extras are stored as Base64 text. A NULL column leaves the field null,
                        // and text that is not valid Base64 makes decode throw
                        // IllegalArgumentException.
                        b = data.getString(3)?.let {
                            Base64.decode(it, Base64.DEFAULT)
                        }
                    }.a()
                        .let(events::add)
                }
                events
            }
            26 -> {
                data as Cursor

                // Like kind 23, but an empty result gives null instead of 0L.
                if (data.moveToNext()) {
                    data.getLong(0)
                } else {
                    null
                }
            }
            27 -> {
                data as Cursor
                // True when the query returned at least one row. Unlike kind 28, it leaves the
                // cursor position unchanged.
                data.count > 0
            }
            28 -> {
                data as Cursor
                // Moves to the first row, so the result is true exactly when any row exists.
                data.moveToNext()
            }
            else -> {
                data as Cursor

                // Concatenates column 0 of every row in two passes. The first pass collects the
                // blobs and sums their sizes, so the output array is allocated once at its exact
                // length. For example, blobs of 3, 5 and 2 bytes give totalLength 10 and are
                // copied at offsets 0, 3 and 8. An empty cursor gives an empty array.
                val blobs: MutableList<ByteArray> = ArrayList()
                var totalLength = 0
                while (data.moveToNext()) {
                    val blob = data.getBlob(0)
                    blobs.add(blob)
                    totalLength += blob.size
                }
                val byteBuffer = ByteArray(totalLength)
                var pos = 0
                for (i in blobs.indices) {
                    val blob = blobs[i]
                    System.arraycopy(blob, 0, byteBuffer, pos, blob.size)
                    pos += blob.size
                }
                byteBuffer
            }
        }
    /**
     * Returns true for every kind.
     */
    override fun isFulfilled(): Boolean {
        return true
    }

    /**
     * A false argument does nothing except for kind 15, which clears its flag. Kind 6, kind 18 and
     * every other unlisted kind run the final else branch.
     */
    override fun a(isChecked: Boolean) {
        when (kind) {
            1 -> {
                // Acts only when the check is true and t4.n0_2.b() also returns true. Each new
                // instance is paired with its report type before being passed to i5.t_2.c.
                if (isChecked && t4.n0_2.b()) {
                    i5.t_2.c(i5.s_2(MultiCallback(16), i5.r.b_2.CrashReport))
                    i5.t_2.c(i5.s_2(MultiCallback(17), i5.r.b_2.ErrorReport))
                    i5.t_2.c(i5.s_2(MultiCallback(18), i5.r.b_2.AnrReport))
                }
            }
            2 -> {
                if (isChecked) {
                    // This guard pattern repeats below. The block runs only when n5.a_2.b returns
                    // false for the class, and any Throwable is passed to n5.a_2.a with that same
                    // class.
                    if (!n5.a_2.b(u4.k_2::class.java)) {
                        try {
                            // The u4.j_2 instance is added to i5.v_2.f before i5.v_2.c() runs.
                            i5.v_2.f.add(u4.j_2())
                            i5.v_2.c()
                        } catch (e: Throwable) {
                            n5.a_2.a(u4.k_2::class.java, e)
                        }
                    }
                }
            }
            3 -> when (isChecked) {
                true -> {
                    // Kinds 3, 4 and 5 only set a flag on t4.v_2. A false check never resets it.
                    t4.v_2.m = true
                }
                else -> {}
            }
            4 -> when (isChecked) {
                true -> {
                    t4.v_2.n = true
                }
                else -> {}
            }
            5 -> when (isChecked) {
                true -> {
                    t4.v_2.o = true
                }
                else -> {}
            }
            7 -> when (isChecked) {
                true -> {
                    if (!n5.a_2.b(v4.a_2::class.java)) {
                        try {
                            try {
                                // The inner catch swallows every Exception from t4.v_2.c() and
                                // from execute. Only Errors therefore reach the outer catch.
                                t4.v_2.c().execute(u4.b_2(4))
                            } catch (e: Exception) {
                            }
                        } catch (e: Throwable) {
                            n5.a_2.a(v4.a_2::class.java, e)
                        }
                    }
                }
                else -> {}
            }
            8 -> when (isChecked) {
                true -> {
                    if (!n5.a_2.b(f5.a_2::class.java)) {
                        try {
                            // The flag is set before a.b() runs, so it stays true even when that
                            // call throws.
                            f5.a_2.b = true
                            f5.a_2.a.b()
                        } catch (e: Throwable) {
                            n5.a_2.a(f5.a_2::class.java, e)
                        }
                    }
                }
                else -> {}
            }
            9 -> when (isChecked) {
                true -> {
                    if (!n5.a_2.b(d5.c_2::class.java)) {
                        try {
                            // The task is built outside the inner try, so an exception from its
                            // constructor goes to the outer handler instead of being swallowed.
                            val task = u4.b_2(10)
                            try {
                                t4.v_2.c().execute(task)
                            } catch (e: Exception) {
                            }
                        } catch (e: Throwable) {
                            n5.a_2.a(d5.c_2::class.java, e)
                        }
                    }
                }
                else -> {}
            }
            10 -> when (isChecked) {
                true -> {
                    if (!n5.a_2.b(z4.a_2::class.java)) {
                        try {
                            z4.a_2.b = true
                            z4.a_2.a.a()
                        } catch (e: Throwable) {
                            n5.a_2.a(z4.a_2::class.java, e)
                        }
                    }
                }
                else -> {}
            }
            11 -> when (isChecked) {
                true -> {
                    if (!n5.a_2.b(a5.h_2::class.java)) {
                        try {
                            // b is set before a() runs, so the flag stays true even if a() throws.
                            a5.h_2.b.set(true)
                            a5.h_2.a()
                        } catch (e: Throwable) {
                            n5.a_2.a(a5.h_2::class.java, e)
                        }
                    }
                }
                else -> {}
            }
            12 -> when (isChecked) {
                true -> {
                    if (!n5.a_2.b(b5.c_2::class.java)) {
                        try {
                            b5.c_2.b = true
                            b5.c_2.a_6.a()
                        } catch (e: Throwable) {
                            n5.a_2.a(b5.c_2::class.java, e)
                        }
                    }
                }
                else -> {}
            }
            13 -> when (isChecked) {
                true -> {
                    if (!n5.a_2.b(b5.b_2::class.java)) {
                        try {
                            // The settings fetch is guarded by the instance as well as by the
                            // class.
                            val instance = b5.b_2.a
                            if (!n5.a_2.b(instance)) {
                                try {
                                    // When the settings come back null, c keeps its previous
                                    // value.
                                    val settings = i5.v_2.f(t4.v_2.b(), false)
                                    if (settings != null) {
                                        b5.b_2.c = settings.o
                                    }
                                } catch (e: Throwable) {
                                    n5.a_2.a(instance, e)
                                }
                            }
                            // b becomes true only once c holds a value, whether it was just
                            // fetched or set earlier.
                            if (b5.b_2.c != null) {
                                b5.b_2.b = true
                            }
                        } catch (e: Throwable) {
                            n5.a_2.a(b5.b_2::class.java, e)
                        }
                    }
                }
                else -> {}
            }
            14 -> when (isChecked) {
                true -> {
                    val behavior = t4.d0.APP_EVENTS
                    try {
                        // Builds a GET request to the t4.v_2.b() value followed by
                        // /cloudbridge_settings, with w4.c_2(0) as its callback.
                        val request = t4.x_2(
                            null,
                            t4.v_2.b() + "/cloudbridge_settings",
                            null,
                            t4.c0_2.GET,
                            w4.c_2(0)
                        )
                        // throws if the tag is unset
                        w4.d_2.b as String
                        t4.v_2.i(behavior)
                        request.d()
                    } catch (e: JSONException) {
                        // throws if the tag is unset
                        w4.d_2.b as String
                        // A JSONException is reported through q7.a_2.L, and t4.v_2.i is still
                        // called with the same behavior. The request is not sent in that case.
                        q7.a_2.L(e)
                        t4.v_2.i(behavior)
                    }
                }
                else -> {}
            }
            15 -> when (isChecked) {
                true -> {
                    if (!n5.a_2.b(x4.b_2::class.java)) {
                        try {
                            // This is the only kind whose false branch does work. It mirrors the
                            // check into f, setting it to true here and to false below.
                            x4.b_2.f.set(true)
                        } catch (e: Throwable) {
                            n5.a_2.a(x4.b_2::class.java, e)
                        }
                    }
                }
                else -> {
                    if (!n5.a_2.b(x4.b_2::class.java)) {
                        try {
                            x4.b_2.f.set(false)
                        } catch (e: Throwable) {
                            n5.a_2.a(x4.b_2::class.java, e)
                        }
                    }
                }
            }
            16 -> when (isChecked) {
                true -> {
                    // The lock makes the enabled check and the handler installation one step.
                    // Repeated calls therefore log a warning instead of installing a second
                    // handler.
                    val mutex = m5.a_2.b
                    synchronized(
                        mutex
                    ) {
                        if (t4.n0_2.b()) {
                            m5.a_2.a_3.a()
                        }
                        if (m5.a_2.d != null) {
                            Log.w(
                                m5.a_2.c,
                                "Already enabled!"
                            )
                        } else {
                            val currentHandler =
                                Thread.getDefaultUncaughtExceptionHandler()
                            // The new handler is built with the previously installed default
                            // handler before replacing it.
                            m5.a_2.d = m5.a_2(currentHandler)
                            Thread.setDefaultUncaughtExceptionHandler(
                                m5.a_2.d
                            )
                        }
                    }
                    if (i5.r.c(i5.r.b_2.CrashShield)) {
                        mn.j_2.k = true
                        if (t4.n0_2.b() && !i5.k0_2.y()) {
                            val reportDir = mn.z_2.t()
                            // Both a missing report directory and a null listFiles result become
                            // an empty array.
                            val files: Array<File> = if (reportDir == null) {
                                arrayOf()
                            } else {
                                reportDir.listFiles(i5.j0_2(2)) ?: arrayOf()
                            }
                            val requests = ArrayList<t4.x_2>()
                            for (file in files) {
                                val report = k5.a_2(file)
                                // Only reports whose b() is true are turned into requests.
                                if (report.b()) {
                                    val payload = JSONObject()
                                    try {
                                        payload.put("crash_shield", report.toString())
                                        val path = String.format("%s/instruments", t4.v_2.b())
                                        // A JSONException skips only the current file. The
                                        // remaining files are still processed.
                                        requests.add(t4.x_2.c_2.h(null, path, payload, t4.d_2(report, 3)))
                                    } catch (e: JSONException) {
                                    }
                                }
                            }
                            // A batch is created only when at least one request exists. It is
                            // passed to i5.l0_2.e before being executed on the t4.v_2.c()
                            // executor.
                            if (requests.isNotEmpty()) {
                                val batch = t4.a0_2(requests)
                                i5.l0_2.e(batch)
                                t4.z_2(batch).executeOnExecutor(t4.v_2.c())
                            }
                        }
                        // Set whenever the CrashShield check passes, even when no report was sent.
                        n5.a_2.b = true
                    }
                    if (i5.r.c(
                            i5.r.b_2.ThreadCheck
                        )
                    ) {
                        // reading the field loads the thread check class
                        p5.a_2.a
                    }
                }
                else -> {}
            }
            17 -> when (isChecked) {
                true -> {
                    if (t4.n0_2.b() && !i5.k0_2.y()) {
                        val reportDir = mn.z_2.t()
                        val files: Array<File> = if (reportDir == null) {
                            arrayOf()
                        } else {
                            reportDir.listFiles(i5.j0_2(4))
                        }
                        val reports = ArrayList<o5.a_2>()
                        for (file in files) {
                            val report = o5.a_2(file)
                            // Keeps only reports whose b and c fields are both non-null.
                            if (report.b != null && report.c != null) {
                                reports.add(report)
                            }
                        }
                        val comparator = n0.d_2(3)
                        // Sorts with n0.d_2(3) only when there is more than one report.
                        if (reports.size > 1) {
                            Collections.sort(reports, comparator)
                        }
                        val array = JSONArray()
                        var i = 0
                        // Sends at most the first 1000 reports after sorting. For example, 1500
                        // reports put indexes 0 through 999.
                        while (i < reports.size && i < 1000) {
                            array.put(reports[i])
                            i++
                        }
                        // The array is sent under the error_reports key, with t4.d_2(reports, 4)
                        // as its callback.
                        mn.z_2.E("error_reports", array, t4.d_2(reports, 4))
                    }
                }
                else -> {}
            }
            else -> if (isChecked) {
                val handlerClass = l5.c_2::class.java
                // Both the class lock and getAndSet make the body run only on the first true
                // check. Later calls find a already true and skip the body.
                synchronized(handlerClass) {
                    if (!n5.a_2.b(handlerClass)) {
                        try {
                            if (!l5.c_2.a.getAndSet(true)) {
                                if (t4.n0_2.b()) {
                                    l5.c_2.a()
                                }
                                if (!n5.a_2.b(l5.a_2::class.java)) {
                                    try {
                                        // Runs l5.a_2.d immediately and then every 500 ms on
                                        // l5.a_2.b.
                                        l5.a_2.b.scheduleAtFixedRate(l5.a_2.d, 0L, 500L, TimeUnit.MILLISECONDS)
                                    } catch (e: Throwable) {
                                        n5.a_2.a(l5.a_2::class.java, e)
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            n5.a_2.a(handlerClass, e)
                        }
                    }
                }
            }
        }
    }

    /**
     * The exception is ignored for every kind.
     */
    override fun c(e: Exception?) {}
    /**
     * Passing true attaches the inflated root to container. Kinds 5, 10, 11, 14, 17, 18, 22 to 26,
     * every kind above 27, and negative kinds all fall to the purchase failed layout.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewDataBinding {
        return when (kind) {
            0 -> CheckCodesActivityBinding.inflate(
                inflater,
                container,
                true
            )
            1 -> CollectDebugInfoActivityBinding.inflate(
                inflater,
                container,
                true
            )
            2 -> CommunicationActivityBinding.inflate(
                inflater,
                container,
                true
            )
            3 -> ConnectActivityBinding.inflate(
                inflater,
                container,
                true
            )
            4 -> ActivityCreateNewPasswordBinding.inflate(
                inflater,
                container,
                true
            )

            6 -> EmissionTestsActivityBinding.inflate(
                inflater,
                container,
                true
            )
            7 -> Enable2faActivityBinding.inflate(
                inflater,
                container,
                true
            )
            8 -> FeatureDetailsActivityBinding.inflate(
                inflater,
                container,
                true
            )
            9 -> FordUpsellAdapterActivityBinding.inflate(
                inflater,
                container,
                true
            )
            12 -> FullScanActivityBinding.inflate(
                inflater,
                container,
                true
            )
            13 -> GarageActivityBinding.inflate(
                inflater,
                container,
                true
            )
            15 -> GenericToolActivityBinding.inflate(
                inflater,
                container,
                true
            )
            16 -> LiveDataActivityBinding.inflate(
                inflater,
                container,
                true
            )
            19 -> MainBinding.inflate(inflater, container, true)
            20 -> MoreActivityBinding.inflate(inflater, container, true)


            21 -> NameVehicleActivityBinding.inflate(
                inflater,
                container,
                true
            )

            27 -> PlaygroundActivityBinding.inflate(
                inflater,
                container,
                true
            )
            else -> PurchaseFailedActivityBinding.inflate(
                inflater,
                container,
                true
            )
        }
    }
}
