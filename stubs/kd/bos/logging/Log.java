// Stand-in for the platform's logger: hands on to SLF4J.
package kd.bos.logging;

import lombok.AllArgsConstructor;
import lombok.experimental.Delegate;

import org.slf4j.Logger;

@AllArgsConstructor
public class Log {

    @Delegate
    private final Logger logger;
}
