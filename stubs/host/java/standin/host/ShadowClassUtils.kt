// Stand-in for ARouter's dex scan under Robolectric (there is no dex): lists the generated route classes from the classpath.
package standin.host

import android.content.Context
import com.alibaba.android.arouter.utils.ClassUtils
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File

/**
 * ARouter.init finds its route tables (com.alibaba.android.arouter.routes.*, written by its
 * annotation processor) through this call; here they are the class files in that package.
 */
@Implements(ClassUtils::class)
class ShadowClassUtils {
    companion object {
        /**
         * Unlike ARouter, which scans the APK's dex files, this ignores context and lists only
         * class files in classpath directories, skipping jars.
         */
        @JvmStatic
        @Implementation
        fun getFileNameByPackageName(context: Context, packageName: String): Set<String> =
            ShadowClassUtils::class.java.classLoader!!.getResources(packageName.replace('.', '/')).toList()
                .filter { it.protocol == "file" }
                .flatMap { File(it.toURI()).list().orEmpty().filter { f -> f.endsWith(".class") } }
                .map { "$packageName.${it.removeSuffix(".class")}" }
                .toSet()
    }
}
