// Stand-in for the module annotation com.razerdp.annotations.modules.ServiceImpl (outside code, not
// served by Maven Central). It only marks a module class; the modules are listed in
// com.tordebex.ServiceRegistry, the table the annotation processor would have generated.
package com.razerdp.annotations.modules;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ServiceImpl {
}
