// Stands in for the bundled ad SDK's set of running requests (an obfuscated class of com.obleno,
// served by no registry).
package x3

import com.ad.core.utils.phone.URLDataTask
import java.util.concurrent.locks.ReentrantLock

class TaskStore {
    val lock = ReentrantLock()
    val tasks: MutableList<URLDataTask> = ArrayList()
}
