// Stands in for the app's backend: starting a wash (POST code/usage) and the machine job that the
// app polls (GET /code/usage/job/{id}/status), which moves from Pending to Done over the polls.
package stub.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser

internal object Wash {
    private const val POLLS_PENDING = 2

    private fun reject(code: String, message: String) = obj(
        "LiquidLogRef" to null, "UniqueCode" to null, "Timestamp" to localStamp(), "Value" to null,
        "SuccessCode" to null, "SuccessMessage" to null, "SuccessModel" to null,
        "RejectCode" to code, "RejectMessage" to message, "TriggerJobId" to null
    )

    /** Type and TriggerType travel as a small JSON text in ExternalLoginId. */
    private fun extra(r: Req, key: String): String? = r.bs("ExternalLoginId")?.takeIf { it.trim().startsWith("{") }
        ?.let { runCatching { JsonParser.parseString(it).asJsonObject.str(key) }.getOrNull() }

    fun usage(st: State, u: User, r: Req): JsonObject {
        val code = r.bs("Code") ?: ""
        val content = st.contentByCode(code)
            ?: (r.bs("ContentId")?.toLongOrNull()?.let { st.content(it)?.second })
            ?: return reject("InvalidCode", "Unknown wash code")
        val contentId = content.long("ContentId")!!
        val store = r.bs("StoreId")?.toLongOrNull()?.let { st.store(it) }
            ?: return reject("UnknownStore", "Pick a store first")
        val storeId = store.long("Id")!!
        if (st.storeMachinesStatus(store) != "Available") return reject("StoreClosed", "The store is out of service")
        // The wash option the user picked (an upselling option's id), else the coupon's first program.
        val programs = Endpoints.data(st, "programs").filter { p -> p.getAsJsonArray("ContentIds").any { it.asLong == contentId } }
        val program = r.bs("UpsellingId")?.toLongOrNull()?.let { id -> programs.firstOrNull { it.long("Id") == id } }
            ?: programs.firstOrNull() ?: return reject("NoProgram", "No wash program for this coupon")
        val machines = store.arr("Machines")
        val machine = machines.firstOrNull { it.str("MachineDeviceId") == r.bs("MachineDeviceId") }
            ?: machines.firstOrNull { it.str("Status") == "Available" } ?: machines.first()

        // Is the user entitled to the wash? A plan or a coupon pays for it.
        if (content.bool("IsSubscription")) {
            if (st.subscriptionsOf(u).none { it.contentId == contentId && it.state == "Active" })
                return reject("NoSubscription", "You have no active plan for this wash")
        } else {
            val left = u.washesLeft[contentId] ?: 0
            if (left <= 0) return reject("NoWashesLeft", "This coupon is used up")
            u.washesLeft[contentId] = left - 1
        }
        val price = 0.0

        val triggerType = extra(r, "TriggerType")
        val machineCode = (100_000 + st.random.nextInt(900_000)).toString() // the app reads it as a number: no leading zero
        val ref = st.nextRef()
        val outOfOrder = machine.str("Status") == "OutOfOrder"
        val success = when {
            triggerType != null && outOfOrder -> obj("Status" to "backUpCode", "BackupCode" to machineCode.toLong())
            triggerType != null -> obj("Status" to "triggerSent")
            else -> obj("Status" to "washCode", "WashCode" to machineCode.toLong())
        }
        u.machineCodes[machineCode] = obj("MachineCode" to machineCode, "ContentCode" to content.str("BottomText"),
            "IssueDate" to localStamp(), "UseDate" to null)
        st.addReceipt(u, storeId, listOf(obj("Description" to program.str("Name"), "Quantity" to 1, "Amount" to price)), price,
            if (content.bool("IsSubscription")) "Subscription" else "Coupon")
        st.addPoints(u, 10, "Wash at ${store.str("Name")}")
        u.pendingRatings += obj("Id" to st.nextId().toLong(), "StoreId" to storeId, "Created" to localStamp())
        val jobId = if (triggerType != null) "job-$ref" else null
        val response = obj(
            "LiquidLogRef" to ref, "UniqueCode" to machineCode, "Timestamp" to localStamp(), "Value" to price.toString(),
            "SuccessCode" to "OK", "SuccessMessage" to "Enjoy your ${program.str("Name")}", "SuccessModel" to success.toString(),
            "RejectCode" to null, "RejectMessage" to null, "TriggerJobId" to jobId
        )
        if (jobId != null) st.jobs[jobId] = WashJob(jobId, u.userId, storeId, machine, response)
        st.server.log("wash ${program.str("Name")} at store $storeId, machine ${machine.str("MachineDeviceId")}, code $machineCode${jobId?.let { ", job $it" } ?: ""}")
        return response
    }

    fun poll(st: State, u: User, jobId: String): JsonObject {
        val job = st.jobs[jobId]?.takeIf { it.userId == u.userId } ?: throw ApiError(404, "404", "Unknown job")
        synchronized(job) {
            job.polls++
            if (job.polls <= POLLS_PENDING) return obj("JobStatus" to "Pending", "TriggerJobId" to jobId, "UseCodeResponse" to null)
            val result = job.usage.deepCopy()
            val status = if (job.machine?.str("Status") == "Busy") "triggerQueued" else "triggerReady"
            result.addProperty("SuccessModel", obj("Status" to status).toString())
            val code = job.usage.str("UniqueCode")!!
            u.machineCodes[code]?.takeIf { it.get("UseDate").isJsonNull }?.addProperty("UseDate", localStamp())
            return obj("JobStatus" to "Done", "TriggerJobId" to jobId, "UseCodeResponse" to result)
        }
    }
}
