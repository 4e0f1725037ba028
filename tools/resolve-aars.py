#!/usr/bin/env python3
# Flatten AndroidX/Google dependencies as Gradle would (highest version wins, POM <dependencyManagement> constraints, KMP .module
# 'available-at' redirects) into pom.xml, each with all transitives excluded. usage: resolve-aars.py versions.txt pom.template.xml pom.xml
import json, os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET
REPO = os.environ.get('REPO', os.path.expanduser('~/.m2/repository')); NS = '{http://maven.apache.org/POM/4.0.0}'
EXCL = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
def vkey(v): return [(2, int(p), '') if p.isdigit() else (1, {'alpha': 0, 'beta': 1, 'rc': 2}.get(re.sub(r'\d+', '', p.lower()), 0), p) for p in re.split(r'[.\-]', v)] + [(1.5, 0, '')]
def path(g, a, v, ext='pom'): return os.path.join(REPO, *g.split('.'), a, v, f'{a}-{v}.{ext}')
def fetch(gavs, ext='pom'):   # through Maven: a throw-away POM depending on every file still missing
    need = [x for x in gavs if not os.path.exists(path(*x, ext))]
    if not need: return
    with tempfile.TemporaryDirectory() as d:
        deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{ext}</type>{EXCL}</dependency>' for g, a, v in need)
        open(os.path.join(d, 'pom.xml'), 'w').write(f'<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>{deps}</dependencies></project>')
        if subprocess.run(['mvn', '-q', '-B', f'-Dmaven.repo.local={REPO}', 'dependency:resolve'], cwd=d, capture_output=True).returncode:
            for g, a, v in need: subprocess.run(['mvn', '-q', '-B', f'-Dmaven.repo.local={REPO}', 'dependency:get', f'-Dartifact={g}:{a}:{v}:{ext}', '-Dtransitive=false'], capture_output=True)
def txt(e, n): x = e.find(NS + n); return x.text.strip() if x is not None and x.text else None
def parse(g, a, v):
    root = ET.parse(path(g, a, v)).getroot(); props = {'project.version': v, 'project.groupId': g, 'pom.version': v}
    for p in (root.find(NS + 'properties') or []): props[p.tag.replace(NS, '')] = (p.text or '').strip()
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s) if s else s
    deps, cons = [], []
    for sect, lst in (('dependencies', deps), ('dependencyManagement/' + NS + 'dependencies', cons)):
        for d in (root.find(NS + sect) or []):
            if (txt(d, 'scope') or 'compile') in ('test', 'provided', 'system', 'import') or txt(d, 'optional') == 'true' or not txt(d, 'version'): continue
            dv = sub(txt(d, 'version')); m = re.match(r'^\[([^,\]]+)', dv)     # [1.6.1] or [1.0,2.0): take the lower end
            lst.append((sub(txt(d, 'groupId')), sub(txt(d, 'artifactId')), m.group(1) if m else dv))
    if 'published-with-gradle-metadata' in open(path(g, a, v)).read():       # KMP root: follow .module to its android (else jvm) part
        fetch([(g, a, v)], 'module'); red = {0: [], 1: []}
        try:
            for var in json.load(open(path(g, a, v, 'module'))).get('variants', []):
                at, attr = var.get('available-at'), var.get('attributes', {}); plat = attr.get('org.jetbrains.kotlin.platform.type')
                if at and plat in ('jvm', 'androidJvm') and attr.get('org.gradle.usage') in ('java-api', 'java-runtime'):
                    red[0 if plat == 'androidJvm' or var.get('name', '').startswith('android') else 1].append((at['group'], at['module'], at['version']))
        except OSError: pass
        deps += [r for r in (red[0] or red[1]) if not any(d[:2] == r[:2] for d in deps)]
    return txt(root, 'packaging') or 'jar', deps, cons
roots = [tuple(l.split(':')[:3]) for l in open(sys.argv[1]).read().split() if not l.startswith('#')]
pins = {(g, a): v for g, a, v in roots}; sel = dict(pins); info = {}; none = ('', [], [])
while True:
    need = [(g, a, v) for (g, a), v in sel.items() if (g, a, v) not in info]; fetch(need); info.update({gav: parse(*gav) for gav in need})
    before, reached, stack = dict(sel), set(), [(g, a) for g, a, v in roots]
    while stack:
        ga = stack.pop()
        if ga in reached: continue
        reached.add(ga)
        for dg, da, dv in info.get((*ga, sel[ga]), none)[1]:
            if (dg, da) not in pins and ((dg, da) not in sel or vkey(dv) > vkey(sel[(dg, da)])): sel[(dg, da)] = dv
            stack.append((dg, da))
    for ga in reached:
        for cg, ca, cv in info.get((*ga, sel[ga]), none)[2]:
            if (cg, ca) in reached and (cg, ca) not in pins and vkey(cv) > vkey(sel[(cg, ca)]): sel[(cg, ca)] = cv
    if sel == before and all((*ga, v) in info for ga, v in sel.items()): break
post, seen = [], set()
def dfs(ga):   # order: each module before the modules it depends on (for aapt an earlier -S wins)
    if ga not in seen: seen.add(ga); [dfs(d[:2]) for d in info[(*ga, sel[ga])][1] if d[:2] in reached]; post.append(ga)
for ga in [(g, a) for g, a, v in roots] + sorted(reached): dfs(ga)
typ = lambda t: f'<type>{t}</type>' if t in ('aar', 'pom') else ''
lines = [f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{sel[(g, a)]}</version>{typ(info[(g, a, sel[(g, a)])][0])}{EXCL}</dependency>' for g, a in reversed(post)]
open(sys.argv[3], 'w').write(open(sys.argv[2]).read().replace('    <!-- AAR-CLOSURE -->', '\n'.join(lines)))
print(f'{len(lines)} dependencies written to {sys.argv[3]}')
