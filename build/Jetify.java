// Run by build/resources.sh (java single-file launch): rewrites an AAR built on the old Android
// support library to AndroidX with Jetifier. Usage: java -cp <jetifier-processor class path>
// build/Jetify.java <in.aar> <out.aar>
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

public class Jetify {
    public static void main(String[] args) {
        // Every option but the configuration keeps Jetifier's default (the mask marks them).
        Processor processor = Processor.Companion.createProcessor3$default(Processor.Companion,
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null, 126, null);
        processor.transform2(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
