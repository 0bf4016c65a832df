/*
 * Spring post-processor that registers servlets. After a MillSevlet bean is initialized, it looks
 * up the bean's public doServer(request, response, Map) method and reads its path annotation. It
 * then registers a CGLIB subclass proxy in MyContext under that path. The proxy runs
 * AnnotationHandler's validators before passing doServer on to the original bean, and it turns a
 * ParamValidateException into status 400. Spring still receives the bean itself, so only MyContext
 * holds the proxy.
 */
package priv.mill.net.init;

import java.lang.reflect.Method;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.cglib.proxy.Enhancer;
import net.sf.cglib.proxy.InvocationHandler;

import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;

import priv.mill.annotation.path;
import priv.mill.except.ParamValidateException;

public class PostInit implements BeanPostProcessor {
	private static Logger logger = Logger.getLogger(PostInit.class);

	@Override
	public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
		if (bean instanceof MillSevlet) {
			try {
				// getMethod also finds an inherited public doServer; the path annotation is then
				// read from the class that declares it.
				Method method = bean.getClass().getMethod("doServer", HttpServletRequest.class, HttpServletResponse.class, Map.class);
				path annotation = method.getAnnotation(path.class);
				// The blank check trims the value, but the untrimmed value is registered, so " /a
				// " is stored with its spaces.
				if(annotation != null && ! annotation.value().trim().isEmpty()) {
					MyContext.getInstance().setPath(annotation.value(), getProxy(bean));
				}else {
					logger.error("缺少路径:" + bean.getClass());
				}
				
			} catch (NoSuchMethodException | SecurityException e) {
				logger.error(e);
			}
		}
		return bean;
	}

	private MillSevlet getProxy(Object bean) {
		MillSevlet target = (MillSevlet) bean;
		Enhancer enhancer = new Enhancer();
		// The proxy subclasses the bean's class, so Enhancer.create needs a non-final class with a
		// no-argument constructor it can call.
		enhancer.setSuperclass(target.getClass());
		enhancer.setCallback(new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				Object invoke = null;
				try {
					// Only doServer reaches the target; any other call on the proxy returns null.
					if (method.getName().equals("doServer")) {
						HttpServletRequest request = (HttpServletRequest) args[0];
						HttpServletResponse response = (HttpServletResponse) args[1];
						Map<String, Object> map = (Map<String, Object>) args[2];
						// The intercepted doServer Method carries the Require and EntryClass
						// annotations, which drive validation.
						boolean doValidateParam = AnnotationHandler.doValidateParam(method, request, response, map);
						if (doValidateParam) {
							// Exceptions thrown inside doServer arrive wrapped in
							// InvocationTargetException and are not caught below.
							invoke = method.invoke(target, args);
						}
					}
				} catch (ParamValidateException e) {
					// The response gets status 400 with no body, and the proxy returns null.
					logger.error(e);
					((HttpServletResponse) args[1]).setStatus(HttpServletResponse.SC_BAD_REQUEST);
				}
				return invoke;
			}
		});
		Object create = enhancer.create();
		return (MillSevlet) create;
	}

	@Override
	public Object postProcessBeforeInitialization(Object bean, String beanName) throws BeansException {
		return bean;
	}

}
