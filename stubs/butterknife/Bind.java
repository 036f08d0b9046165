/*
 * Stand-in for ButterKnife 7's butterknife.Bind annotation (butterknife 8.2.1, which the app uses,
 * has BindView instead). PayMoneyActivity still marks its fields with it; its hand-written
 * _ViewBinding does the binding, so the annotation is only a marker.
 */
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {
    int[] value();
}
