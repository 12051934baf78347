#!/usr/bin/env python3
"""Writes the Hilt glue that Hilt's own processor would write for the Kotlin classes, which javac's
annotation processing never sees (kapt's part in a Gradle build), for the sources the build
compiles: for each @AndroidEntryPoint class its X_GeneratedInjector (unless the tree keeps one),
for each @HiltViewModel its X_HiltModules, for each @HiltWorker its X_AssistedFactory and
X_HiltModule, one aggregated-deps class per piece (package torlavo, as the tree names it), and,
once com.cylara.news.NbcNews is built, its aggregated root and NbcNews_ComponentTreeDeps, from
which hilt-compiler writes NbcNews_HiltComponents and Dagger the component.
Usage: hilt_glue.py INCLUDED_DIR OUT_DIR"""
import os, re, sys

inc, out = sys.argv[1], sys.argv[2]
ROOT = 'com.cylara.news.NbcNews'
LIB_DEPS = [  # aggregated deps the hilt-android and hilt-work jars carry (package hilt_aggregated_deps)
    '_dagger_hilt_android_flags_FragmentGetContextFix_FragmentGetContextFixEntryPoint',
    '_dagger_hilt_android_flags_HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule',
    '_dagger_hilt_android_internal_lifecycle_DefaultViewModelFactories_ActivityEntryPoint',
    '_dagger_hilt_android_internal_lifecycle_DefaultViewModelFactories_FragmentEntryPoint',
    '_dagger_hilt_android_internal_lifecycle_HiltViewModelFactory_ViewModelFactoriesEntryPoint',
    '_dagger_hilt_android_internal_lifecycle_HiltWrapper_DefaultViewModelFactories_ActivityModule',
    '_dagger_hilt_android_internal_lifecycle_HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint',
    '_dagger_hilt_android_internal_lifecycle_HiltWrapper_HiltViewModelFactory_ViewModelModule',
    '_dagger_hilt_android_internal_managers_ActivityComponentManager_ActivityComponentBuilderEntryPoint',
    '_dagger_hilt_android_internal_managers_FragmentComponentManager_FragmentComponentBuilderEntryPoint',
    '_dagger_hilt_android_internal_managers_HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint',
    '_dagger_hilt_android_internal_managers_HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint',
    '_dagger_hilt_android_internal_managers_HiltWrapper_ActivityRetainedComponentManager_LifecycleModule',
    '_dagger_hilt_android_internal_managers_HiltWrapper_SavedStateHandleModule',
    '_dagger_hilt_android_internal_managers_ServiceComponentManager_ServiceComponentBuilderEntryPoint',
    '_dagger_hilt_android_internal_managers_ViewComponentManager_ViewComponentBuilderEntryPoint',
    '_dagger_hilt_android_internal_managers_ViewComponentManager_ViewWithFragmentComponentBuilderEntryPoint',
    '_dagger_hilt_android_internal_modules_ApplicationContextModule',
    '_dagger_hilt_android_internal_modules_HiltWrapper_ActivityModule',
    '_androidx_hilt_work_HiltWrapper_WorkerFactoryModule',
]
DEFINE = ['components_ActivityComponent', 'components_ActivityRetainedComponent', 'components_FragmentComponent',
          'components_ServiceComponent', 'components_ViewComponent', 'components_ViewModelComponent',
          'components_ViewWithFragmentComponent', 'internal_builders_ActivityComponentBuilder',
          'internal_builders_ActivityRetainedComponentBuilder', 'internal_builders_FragmentComponentBuilder',
          'internal_builders_ServiceComponentBuilder', 'internal_builders_ViewComponentBuilder',
          'internal_builders_ViewModelComponentBuilder', 'internal_builders_ViewWithFragmentComponentBuilder']
MANAGERS = [('ActivityComponentManager', 'ActivityComponent'), ('FragmentComponentManager', 'FragmentComponent'),
            ('ViewComponentManager(this, true)', 'ViewWithFragmentComponent'), ('ViewComponentManager', 'ViewComponent'),
            ('ServiceComponentManager', 'ServiceComponent'), ('BroadcastReceiverComponentManager', 'SingletonComponent'),
            ('ApplicationComponentManager', 'SingletonComponent')]

sources = {}  # fqn -> text
for d, _, files in os.walk(inc, followlinks=True):
    for n in files:
        if n.endswith(('.kt', '.java')):
            t = open(os.path.join(d, n), errors='ignore').read()
            m = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
            sources[(m.group(1) + '.' if m else '') + n.rsplit('.', 1)[0]] = t


def annotated(ann):
    for fqn, t in sources.items():
        for m in re.finditer(r'@' + ann + r'\b[^\n]*\n(?:\s*@[^\n]*\n)*\s*(?:\w+\s+)*class\s+(\w+)', t):
            yield fqn.rsplit('.', 1)[0], m.group(1)


def write(fqn, body):
    pkg, name = fqn.rsplit('.', 1)
    path = os.path.join(out, *pkg.split('.'), name + '.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write('// Written by tools/hilt_glue.py at build time; do not edit.\npackage %s;\n\n%s' % (pkg, body))


def dep(fqn, components, kind):
    name = '_' + fqn.replace('.', '_')
    if 'torlavo.' + name in sources:
        return 'torlavo.' + name
    write('torlavo.' + name, '@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(\n'
          '    components = {%s},\n    %s = "%s")\npublic class %s {\n}\n'
          % (', '.join('"%s"' % c for c in components), kind, fqn, name))
    return 'torlavo.' + name


deps = []
for pkg, cls in sorted(set(annotated('AndroidEntryPoint')) | set(annotated('HiltAndroidApp'))):
    hilt = sources.get(pkg + '.Hilt_' + cls, '')
    comp = next((c for m, c in MANAGERS if m in hilt), 'SingletonComponent' if 'Application' in hilt else None)
    if comp is None:
        continue  # no Hilt_ base in the build: nothing would call the injector
    comp_fqn = ('dagger.hilt.components.' if comp == 'SingletonComponent' else 'dagger.hilt.android.components.') + comp
    inj = pkg + '.' + cls + '_GeneratedInjector'
    if inj not in sources:
        write(inj, '@dagger.hilt.codegen.OriginatingElement(topLevelClass = %s.class)\n'
              '@dagger.hilt.internal.GeneratedEntryPoint\n@dagger.hilt.InstallIn(%s.class)\n'
              'public interface %s_GeneratedInjector {\n  void inject%s(%s %s);\n}\n'
              % (cls, comp_fqn, cls, cls, cls, cls[0].lower() + cls[1:]))
    deps.append(dep(inj, [comp_fqn], 'entryPoints'))

for pkg, cls in sorted(set(annotated('HiltViewModel'))):
    write(pkg + '.' + cls + '_HiltModules',
          'import dagger.Binds;\nimport dagger.Module;\nimport dagger.Provides;\nimport dagger.hilt.InstallIn;\n'
          'import dagger.hilt.android.components.ActivityRetainedComponent;\n'
          'import dagger.hilt.android.components.ViewModelComponent;\n'
          'import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;\n'
          'import dagger.hilt.codegen.OriginatingElement;\nimport dagger.multibindings.IntoMap;\n'
          'import dagger.multibindings.LazyClassKey;\n\n'
          '@OriginatingElement(topLevelClass = {c}.class)\npublic final class {c}_HiltModules {{\n'
          '  private {c}_HiltModules() {{\n  }}\n\n'
          '  @Module\n  @InstallIn(ViewModelComponent.class)\n  public abstract static class BindsModule {{\n'
          '    @Binds\n    @IntoMap\n    @LazyClassKey({c}.class)\n    @HiltViewModelMap\n'
          '    public abstract androidx.lifecycle.ViewModel binds({c} vm);\n  }}\n\n'
          '  @Module\n  @InstallIn(ActivityRetainedComponent.class)\n  public static final class KeyModule {{\n'
          '    @Provides\n    @IntoMap\n    @LazyClassKey({c}.class)\n    @HiltViewModelMap.KeySet\n'
          '    public static boolean provide() {{\n      return true;\n    }}\n  }}\n}}\n'.format(c=cls))
    base = pkg + '.' + cls + '_HiltModules'
    deps.append(dep(base + '.BindsModule', ['dagger.hilt.android.components.ViewModelComponent'], 'modules'))
    deps.append(dep(base + '.KeyModule', ['dagger.hilt.android.components.ActivityRetainedComponent'], 'modules'))

for pkg, cls in sorted(set(annotated('HiltWorker'))):
    write(pkg + '.' + cls + '_AssistedFactory',
          '@dagger.assisted.AssistedFactory\npublic interface {c}_AssistedFactory extends '
          'androidx.hilt.work.WorkerAssistedFactory<{c}> {{\n}}\n'.format(c=cls))
    write(pkg + '.' + cls + '_HiltModule',
          '@dagger.Module\n@dagger.hilt.InstallIn(dagger.hilt.components.SingletonComponent.class)\n'
          '@dagger.hilt.codegen.OriginatingElement(topLevelClass = {c}.class)\npublic interface {c}_HiltModule {{\n'
          '  @dagger.Binds\n  @dagger.multibindings.IntoMap\n  @dagger.multibindings.StringKey("{p}.{c}")\n'
          '  androidx.hilt.work.WorkerAssistedFactory<? extends androidx.work.ListenableWorker> bind({c}_AssistedFactory factory);\n'
          '}}\n'.format(c=cls, p=pkg))
    deps.append(dep(pkg + '.' + cls + '_HiltModule', ['dagger.hilt.components.SingletonComponent'], 'modules'))

# hand-written modules (com.cylara.news.di, Java) and entry points in the built sources
for fqn, t in sorted(sources.items()):
    if not fqn.startswith('com.cylara.') or '@InstallIn' not in t:
        continue
    m = re.search(r'@(Module|EntryPoint)\s*\n(?:\s*@[^\n]*\n)*?\s*@InstallIn\((\w+)(?:\.class|::class)\)', t) or \
        re.search(r'@InstallIn\((\w+)(?:\.class|::class)\)\s*\n(?:\s*@[^\n]*\n)*?\s*@(Module|EntryPoint)', t)
    if not m or fqn.endswith('_GeneratedInjector'):
        continue
    kind, comp = (m.group(1), m.group(2)) if m.group(1) in ('Module', 'EntryPoint') else (m.group(2), m.group(1))
    comp_fqn = ('dagger.hilt.components.' if comp == 'SingletonComponent' else 'dagger.hilt.android.components.') + comp
    deps.append(dep(fqn, [comp_fqn], 'modules' if kind == 'Module' else 'entryPoints'))

if ROOT in sources:
    write('dagger.hilt.internal.aggregatedroot.codegen._com_cylara_news_NbcNews',
          '@dagger.hilt.internal.aggregatedroot.AggregatedRoot(\n    root = "%s",\n    rootPackage = "com.cylara.news",\n'
          '    originatingRoot = "%s",\n    originatingRootPackage = "com.cylara.news",\n'
          '    rootAnnotation = dagger.hilt.android.HiltAndroidApp.class,\n    rootSimpleNames = "NbcNews",\n'
          '    originatingRootSimpleNames = "NbcNews")\npublic class _com_cylara_news_NbcNews {\n}\n' % (ROOT, ROOT))
    cg = 'dagger.hilt.processor.internal.definecomponent.codegen.'
    write('com.cylara.news.NbcNews_ComponentTreeDeps',
          '@dagger.hilt.internal.componenttreedeps.ComponentTreeDeps(\n'
          '    rootDeps = dagger.hilt.internal.aggregatedroot.codegen._com_cylara_news_NbcNews.class,\n'
          '    defineComponentDeps = {\n        %s},\n    aggregatedDeps = {\n        %s})\n'
          'public final class NbcNews_ComponentTreeDeps {\n}\n'
          % (',\n        '.join([cg + '_dagger_hilt_android_' + d + '.class' for d in DEFINE]
                                 + [cg + '_dagger_hilt_components_SingletonComponent.class']),
             ',\n        '.join(['hilt_aggregated_deps.' + d + '.class' for d in LIB_DEPS] + [d + '.class' for d in deps])))
print('hilt_glue: %d aggregated deps%s' % (len(deps), ', component root NbcNews' if ROOT in sources else ' (NbcNews not built yet: no component)'))
